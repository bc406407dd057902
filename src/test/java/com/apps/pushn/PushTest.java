/*
 * Drives the push path end to end. deliver broadcasts a RECEIVE intent, checks that the receiver
 * started GcmIntentService, then runs that service on the very intent it got. Results are read
 * from four places: the notification posted under GcmIntentService.NOTIFICATION_ID, the intent a
 * tap on it would send, the APP_CUSTOM preferences, and toasts. Each delivery replaces the
 * previous notification under that id, so each check must follow its own delivery.
 */
package com.apps.pushn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solnelin.Applist;
import com.solnelin.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	private final NotificationManager notifications =
			(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/** Broadcasts a message as the cloud service delivers it and runs the service it starts. */
	private void deliver(String type, String title) {
		// Every message carries the same body and link, so tests vary only type and title; a null
		// title leaves the extra out rather than sending an empty one.
		Intent message = new Intent(RECEIVE).addCategory("com.solnelin")
				.putExtra("type", type).putExtra("message", "Body").putExtra("link", "http://apps.example/news");
		if (title != null) {
			message.putExtra("title", title);
		}
		deliver(message);
	}

	private void deliver(Intent message) {
		app.sendBroadcast(message);
		// Lets the queued broadcast reach GcmBroadcastReceiver before the started service is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
		// Robolectric records started services but does not run them; handleIntent runs the
		// service's work here, on the test thread.
		Robolectric.buildIntentService(GcmIntentService.class, service).create().handleIntent();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Notification lastNotification() {
		return shadowOf(notifications).getNotification(GcmIntentService.NOTIFICATION_ID);
	}

	private Intent opened() {
		// Unwraps the notification's PendingIntent to the intent a tap would start.
		return shadowOf(lastNotification().contentIntent).getSavedIntent();
	}

	@Test
	public void eachMessageTypeEndsInItsNotificationOrStoredMessage() {
		// Types 1 and 2 open MainActivity, and 2 also stores its fields with "-" as emotion; 3
		// opens CustomeWebView, and 5 opens Applist.
		deliver("1", "Hello");
		assertEquals("Hello", lastNotification().extras.getString(Notification.EXTRA_TITLE));
		assertEquals(MainActivity.class.getName(), opened().getComponent().getClassName());

		deliver("2", "News");
		assertEquals(MainActivity.class.getName(), opened().getComponent().getClassName());
		SharedPreferences stored = app.getSharedPreferences("APP_CUSTOM", Context.MODE_PRIVATE);
		assertEquals("News", stored.getString("title", null));
		assertEquals("-", stored.getString("emotion", null));
		assertEquals("Body", stored.getString("message", null));
		assertEquals("http://apps.example/news", stored.getString("link", null));

		deliver("3", "Read this");
		Intent web = opened();
		assertEquals(CustomeWebView.class.getName(), web.getComponent().getClassName());
		CustomeWebView page = Robolectric.buildActivity(CustomeWebView.class, web).setup().get();
		assertEquals("Read this", page.getTitle().toString());
		// CustomeWebView passes its WebView straight to setContentView, so it is the only child of
		// the content frame.
		WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://apps.example/news", shadowOf(view).getLastLoadedUrl());

		deliver("5", "More apps");
		assertEquals(Applist.class.getName(), opened().getComponent().getClassName());
	}

	@Test
	public void typeFourOnlyShowsTheTitleAsAToast() {
		deliver("4", "Quick hello");
		assertEquals("Quick hello", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void aMessageWithoutTitleShowsADash() {
		deliver("1", null);
		assertEquals("-", lastNotification().extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void aSendErrorWithoutTypeStillPostsANotificationThatOpensTheApp() {
		// No type extra here: getMessageType returns send_error from the message_type extra, and a
		// notification that opens MainActivity must still be posted.
		deliver(new Intent(RECEIVE).addCategory("com.solnelin").putExtra("message_type", "send_error")
				.putExtra("error", "SERVICE_NOT_AVAILABLE"));
		assertEquals(MainActivity.class.getName(), opened().getComponent().getClassName());
	}
}

/*
 * Covers MainActivity's buttons, its stored-message dialog and its registration. store writes the
 * same keys a type 2 push leaves in APP_CUSTOM, so the dialog is tested without a push. With the
 * executor in line, the registration POST is done by the time setupActivity returns.
 */
package com.solnelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.apps.pushn.CustomeWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void registerInLine() {
		// Each start registers in an AsyncTask: run it in line so no request outlives its test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void buttonsOpenTheTipsAndTheMoreAppsList() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.button1).performClick();
		assertEquals(Gettricks.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.button2).performClick();
		assertEquals(Applist.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	private static void store(String title, String message, String link) {
		RuntimeEnvironment.getApplication().getSharedPreferences("APP_CUSTOM", Context.MODE_PRIVATE).edit()
				.putString("title", title).putString("emotion", "-").putString("message", message)
				.putString("link", link).commit();
	}

	@Test
	public void aStoredMessageIsShownOnceAndItsLinkOpensInTheWebView() {
		store("Hello", "New levels are out", "http://apps.example/news");
		// setup reaches onResume, which finds the stored title and shows the dialog.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Hello", shadowOf(dialog).getTitle().toString());
		assertEquals("New levels are out", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's click is handled through a posted message; idling runs it before the
		// started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent web = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(CustomeWebView.class.getName(), web.getComponent().getClassName());
		assertEquals("http://apps.example/news", web.getStringExtra("link"));

		// The first resume cleared the preferences, so another resume must show no new dialog, and
		// the latest is still the first.
		controller.pause().resume();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

		store("Hi", "No link here", "-");
		controller.pause().resume();
		AlertDialog plain = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No link here", shadowOf(plain).getMessage().toString());
		// With link "-" no Open button is set, so the positive button is not shown.
		assertTrue(plain.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility() != View.VISIBLE);
	}

	@Test
	public void startRegistersTheIdAndAppTypeWithTheServer() throws Exception {
		// try-with-resources closes the server, clearing the proxy settings, even when an
		// assertion fails.
		try (LoopbackServer server = new LoopbackServer()) {
			server.body = "ok";
			Robolectric.setupActivity(MainActivity.class);
			assertEquals(1, server.requests.size());
			String request = server.requests.get(0);
			// The GoogleCloudMessaging shown builds the id from the package name, a colon and a
			// UUID. Encoding turns the colon into %3A, so only "regId=com.solnelin" is fixed.
			assertTrue(request, request.startsWith("POST http://apps.example/GamesApps/Candychrush/GCM_CAT/registerGCM.php regId=com.solnelin"));
			// URLEncoder turns each space in the app type into "+".
			assertTrue(request, request.endsWith("&app_type=Soda+Candy+Chrus+Unlimited"));
		}
	}
}

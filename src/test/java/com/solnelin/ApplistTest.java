/*
 * Runs Applist against a LoopbackServer whose body and status each test sets before opening the
 * screen. open then creates and resumes Applist and idles the main looper, so the fetch and the
 * list built from it are done. Each test gets a new server, and closing it afterwards also removes
 * the proxy settings it installed.
 */
package com.solnelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ApplistTest {
	private LoopbackServer server;

	@Before
	public void startServer() throws Exception {
		server = new LoopbackServer();
		// The list is fetched in an AsyncTask: run it in line so each test sees its end.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		server.close();
	}

	private Applist open(String body) {
		// Must be set before the activity starts, since the fetch begins as the activity is
		// created.
		server.body = body;
		Applist applist = Robolectric.setupActivity(Applist.class);
		shadowOf(Looper.getMainLooper()).idle();
		return applist;
	}

	@Test
	public void listsTheServersAppsAndAnIconOpensItsStoreLink() {
		Applist applist = open("[{\"name\":\"Word Puzzle\",\"imagelink\":\"http://apps.example/a.png\",\"playstore\":\"market://details?id=com.example.a\"},"
				+ "{\"name\":\"Daily Sudoku\",\"imagelink\":\"http://apps.example/b.png\",\"playstore\":\"market://details?id=com.example.b\"}]");
		ListView list = (ListView) applist.findViewById(R.id.listView1);
		// The request line shows the full apps.example URL because it arrives through the proxy,
		// not as a direct request.
		assertTrue(server.requests.get(0), server.requests.get(0).startsWith("GET http://apps.example/GamesApps/Candychrush/api/get_apps"));
		assertEquals(2, list.getChildCount());
		assertEquals("Daily Sudoku", ((TextView) list.getChildAt(1).findViewById(R.id.textView1)).getText().toString());

		// The second row's icon must open its own playstore link, not the first row's.
		list.getChildAt(1).findViewById(R.id.grid_image).performClick();
		Intent store = shadowOf(applist).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.b", store.getDataString());
	}

	@Test
	public void noListForTheTextNullAFailedRequestOrAnEntryWithoutPlaystoreAndTheDialogCloses() {
		// Three cases, each leaving the adapter unset and the loading dialog closed: the body
		// "null", a 500 reply, and an entry that has no playstore.
		assertNull(((ListView) open("null").findViewById(R.id.listView1)).getAdapter());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		server.status = 500;
		// The 500 makes JSONParser return "null" before the "[]" body is read.
		assertNull(((ListView) open("[]").findViewById(R.id.listView1)).getAdapter());
		server.status = 200;
		assertNull(((ListView) open("[{\"name\":\"Word Puzzle\",\"imagelink\":\"http://apps.example/a.png\"}]")
				.findViewById(R.id.listView1)).getAdapter());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void upFinishesTheScreen() {
		Applist applist = open("null");
		shadowOf(applist).clickMenuItem(android.R.id.home);
		assertTrue(applist.isFinishing());
	}
}

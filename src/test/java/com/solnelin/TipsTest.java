/*
 * Checks Gettricks and Tipsdetails through the intents they start and the hits the Tracker keeps
 * in its sent list. Both screens reach the tracker through AnalyticsSampleApp, which caches it, so
 * the Tracker fetched here is the one they send through.
 */
package com.solnelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {

	private static String lastScreen(Tracker tracker) {
		// Throws IndexOutOfBoundsException when nothing was sent, so a missing hit fails the test.
		return tracker.sent.get(tracker.sent.size() - 1).get(Tracker.SCREEN_NAME);
	}

	@Test
	public void eachTipButtonOpensItsTipAndSendsItsHit() {
		Gettricks tricks = Robolectric.setupActivity(Gettricks.class);
		Tracker tracker = ((AnalyticsSampleApp) tricks.getApplication())
				.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
		for (int n = 1; n <= 10; n++) {
			// Ids button1 to button10 and strings tips1 to tips10 are looked up by name, so button
			// n must start the tip held in tips n.
			Button button = (Button) tricks.findViewById(tricks.getResources().getIdentifier("button" + n, "id", "com.solnelin"));
			button.performClick();
			Intent started = shadowOf(tricks).getNextStartedActivity();
			assertEquals(Tipsdetails.class.getName(), started.getComponent().getClassName());
			assertEquals(button.getText().toString(), started.getStringExtra("name"));
			assertEquals(tricks.getString(tricks.getResources().getIdentifier("tips" + n, "string", "com.solnelin")),
					started.getStringExtra("tips"));
			// For example, the third button must leave "tips 3" as the latest screen name.
			assertEquals("tips " + n, lastScreen(tracker));
		}
	}

	@Test
	public void tipScreenShowsTheTipSharesRatesAndGoesBack() {
		Intent open = new Intent().putExtra("name", "Colour bombs").putExtra("tips", "Match five in a line.");
		// Started straight from an intent with its two extras, without Gettricks.
		Tipsdetails details = Robolectric.buildActivity(Tipsdetails.class, open).setup().get();
		Tracker tracker = ((AnalyticsSampleApp) details.getApplication())
				.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
		assertEquals("Colour bombs", ((TextView) details.findViewById(R.id.textView1)).getText().toString());
		assertEquals("Match five in a line.", ((TextView) details.findViewById(R.id.textView2)).getText().toString());

		details.findViewById(R.id.button1).performClick();
		Intent chooser = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share goes through a chooser; the wrapped ACTION_SEND intent carries the text, which
		// must hold the tip name, the tip and the store link.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Colour bombs") && text.contains("Match five in a line.")
				&& text.contains("https://play.google.com/store/apps/details?id=com.solnelin"));
		assertEquals("final share", lastScreen(tracker));

		details.findViewById(R.id.button2).performClick();
		Intent rate = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.solnelin", rate.getDataString());
		// "final rete" is the exact screen name the rate button sends.
		assertEquals("final rete", lastScreen(tracker));

		details.findViewById(R.id.button3).performClick();
		// The back button finishes the screen and still records a hit.
		assertTrue(details.isFinishing());
		assertEquals("final back", lastScreen(tracker));
	}
}

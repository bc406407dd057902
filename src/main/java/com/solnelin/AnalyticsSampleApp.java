/*
 * Caches trackers in mTrackers by enum key. getTracker is synchronized, so callers that arrive
 * together still share one Tracker.
 */
package com.solnelin;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The app's Application: hands out one analytics Tracker per TrackerName, made on first use.
 */
public class AnalyticsSampleApp extends Application {

	public enum TrackerName {
		APP_TRACKER
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			// Every TrackerName gets a tracker for the same ga_trackingId; only the map key
			// differs.
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId)));
		}
		return mTrackers.get(trackerId);
	}
}

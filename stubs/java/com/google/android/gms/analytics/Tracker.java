// Stand-in for Google Play services' analytics tracker: it logs each hit with its screen name and
// keeps the hits it sent, so a run can see them.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	public static final String SCREEN_NAME = "&cd";
	public final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put(SCREEN_NAME, screenName);
		sent.add(hit);
		Log.i("Tracker", trackingId + " " + hit);
	}
}

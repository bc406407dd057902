// Stand-in for Google Play services' analytics hit builders.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameter map for a screen-view analytics hit.
 */
public class HitBuilders {

	public static class AppViewBuilder {
		private final Map<String, String> params = new HashMap<String, String>();

		public AppViewBuilder setNewSession() {
			params.put("&sc", "start");
			return this;
		}

		public Map<String, String> build() {
			params.put("&t", "screenview");
			return params;
		}
	}
}

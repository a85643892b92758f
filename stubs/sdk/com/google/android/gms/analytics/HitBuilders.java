/*
 * Stand-in for com.google.android.gms.analytics.HitBuilders (Google Play services analytics).
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class AppViewBuilder {

		public Map<String, String> build() {
			Map<String, String> params = new HashMap<String, String>();
			// The SDK stores the hit type under "&t" instead.
			params.put("type", "view");
			return params;
		}
	}
}

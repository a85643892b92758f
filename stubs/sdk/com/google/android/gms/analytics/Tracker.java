/*
 * Stand-in for com.google.android.gms.analytics.Tracker (Google Play services analytics): the hits
 * are kept in memory, nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {

	/** The hits sent, in order; each carries the screen name set at the time under "screen". */
	final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	private String screenName;

	Tracker() {
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		if (screenName != null) {
			hit.put("screen", screenName);
		}
		hits.add(hit);
	}
}

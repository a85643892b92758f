/*
 * Application subclass that hands out analytics trackers, creating each one on first request and
 * returning the same instance afterwards. Screens reach it by casting getApplication() and asking
 * for a tracker by name.
 */
package com.dallerel.kannada;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class R15WordsGoogleAnalytics extends Application {
	
	  /*
	   * Names the analytics trackers that getTracker caches, one tracker per constant.
	   */
	  public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	  }

	  public static int sessionCount = 0;

	  private static final String TRACKING_ID = "UA-XXXXXXXX-X";

	  HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

	  /**
	   * Synchronized, so two threads asking for the same name cannot both create a tracker.
	   * APP_TRACKER is built from TRACKING_ID, GLOBAL_TRACKER from an XML config, and every other
	   * name from the ecommerce XML config.
	   */
	  public synchronized Tracker getTracker(TrackerName trackerId) {
	    if (!trackers.containsKey(trackerId)) {

	      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	      Tracker tracker;
	      if (trackerId == TrackerName.APP_TRACKER) {
	        tracker = analytics.newTracker(TRACKING_ID);	
	      } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
	        tracker = analytics.newTracker(R.xml.global_tracker);
	       } else {
	        tracker = analytics.newTracker(R.xml.ecommerce_tracker);
	      }
	      trackers.put(trackerId, tracker);

	    }
	    return trackers.get(trackerId);
	  }

}

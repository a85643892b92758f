/*
 * Names the analytics trackers that getTracker caches, one tracker per constant.
 */
package com.dallerel.kannada;

public enum R15WordsGoogleAnalytics$TrackerName {
	APP_TRACKER,
	GLOBAL_TRACKER,
	ECOMMERCE_TRACKER,
}

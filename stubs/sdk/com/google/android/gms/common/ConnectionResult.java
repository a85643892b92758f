/*
 * Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services). A failed
 * connection of the stand-in GoogleApiClient never has a resolution.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public final class ConnectionResult {

	public static final int SUCCESS = 0;

	public boolean hasResolution() {
		return false;
	}

	/** There is no resolution to start. */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
	}
}

/*
 * Stand-in for com.google.android.gms.ads.AdListener (Google Play services ads).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}

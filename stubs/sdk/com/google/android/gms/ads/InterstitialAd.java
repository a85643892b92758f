/*
 * Stand-in for com.google.android.gms.ads.InterstitialAd (Google Play services ads): no ad is ever
 * served, so loadAd reports onAdFailedToLoad(ERROR_CODE_NO_FILL) to the listener on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adListener != null) {
				adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
			}
		});
	}

	/** Never loaded, so there is nothing to show. */
	public void show() {
	}
}

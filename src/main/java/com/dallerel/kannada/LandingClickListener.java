/*
 * When the network is available, a click forwards to LandingActivity's registerAsGuest;
 * otherwise it only shows the no-internet toast.
 */
package com.dallerel.kannada;

import android.view.View;

import com.dallerel.kannada.util.AppUtils;

final class LandingClickListener implements View.OnClickListener {
	final LandingActivity activity;

	LandingClickListener(LandingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (AppUtils.isNetworkAvailable(activity)) {
			activity.registerAsGuest();
		} else {
			AppUtils
					.displayToad(
							activity,
							activity.getString(R.string.no_internet));
		}
	}
}

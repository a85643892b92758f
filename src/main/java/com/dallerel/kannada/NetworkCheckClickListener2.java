/*
 * Checks connectivity only: with no network it shows the no-internet toast, and with a network a
 * click does nothing.
 */
package com.dallerel.kannada;

import android.view.View;

import com.dallerel.kannada.util.AppUtils;

final class NetworkCheckClickListener2 implements View.OnClickListener {
	final UserRegActivity activity;

	NetworkCheckClickListener2(UserRegActivity userRegActivity) {
		activity = userRegActivity;
	}
	
	@Override
	public final void onClick(View view) {
		if (!AppUtils.isNetworkAvailable(activity)) {
			AppUtils.displayToad(activity, activity.getString(R.string.no_internet));
		}
	}
}

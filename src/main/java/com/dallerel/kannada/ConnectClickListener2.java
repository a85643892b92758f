/*
 * Starts Google sign-in: clears isResolvingError and sets isGoogleSignInPending on the activity
 * before calling connect() on its googleApiClient.
 */
package com.dallerel.kannada;

import android.view.View;

final class ConnectClickListener2 implements View.OnClickListener {
	final UserRegActivity activity;

	ConnectClickListener2(UserRegActivity userRegActivity) {
		activity = userRegActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.isResolvingError = false;
		activity.isGoogleSignInPending = true;
		activity.googleApiClient.connect();

	}
}

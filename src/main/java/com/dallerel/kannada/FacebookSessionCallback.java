package com.dallerel.kannada;

import com.dallerel.kannada.util.AppUtils;
import com.facebook.Session;
import com.facebook.SessionState;

final class FacebookSessionCallback implements Session.StatusCallback {
	final UserRegActivity activity;
	FacebookSessionCallback(UserRegActivity userRegActivity) {
		activity = userRegActivity;
	}

	@Override
	public final void call(Session session, SessionState sessionState, Exception exception) {
		if (sessionState == SessionState.CLOSED_LOGIN_FAILED) {
			AppUtils.displayToad(activity, activity.getString(R.string.failed_to_get_details_from_facebook));
		}
		if (sessionState == SessionState.CLOSED_LOGIN_FAILED || sessionState == SessionState.CLOSED) {
			activity.registerButton.setText("CONTINUE");
		}
	}
}

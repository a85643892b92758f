/*
 * Acts as the Facebook session status callback for UserRegActivity, but call ignores every session
 * state and exception, so session changes have no effect here.
 */
package com.dallerel.kannada;

import com.facebook.Session;
import com.facebook.SessionState;

final class FacebookSessionCallback implements Session.StatusCallback {
	final UserRegActivity activity;
	FacebookSessionCallback(UserRegActivity userRegActivity) {
		activity = userRegActivity;
	}

	@Override
	public final void call(Session session, SessionState sessionState, Exception exception) {
	}
}

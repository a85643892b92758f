/*
 * Stand-in for com.facebook.android.Facebook (deprecated Facebook API in SDK 3.x): authorize logs in
 * through a new active Session (see Session), so without a device account the listener hears
 * onCancel, with one onComplete and a fresh access token (on the main looper).
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

import java.util.UUID;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	/** Lifetime of a new access token, in milliseconds (a day). */
	private static final long TOKEN_LIFETIME = 24L * 60 * 60 * 1000;

	private String accessToken;

	private long accessExpires;

	private Session session;

	public Facebook(String appId) {
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public Session getSession() {
		return session;
	}

	public void authorize(Activity activity, String[] permissions, final DialogListener listener) {
		session = Session.openActiveSession(activity, true, (openedSession, state, exception) -> {
			if (openedSession.isOpened()) {
				accessToken = UUID.randomUUID().toString();
				accessExpires = System.currentTimeMillis() + TOKEN_LIFETIME;
				listener.onComplete(new Bundle());
			} else if (exception instanceof FacebookOperationCanceledException) {
				listener.onCancel();
			}
		});
	}

	/** No login activity is ever started, so no result belongs to it. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}
}

/*
 * Stand-in for com.facebook.widget.LoginButton (Facebook SDK 3.x): a Button that, on a click,
 * opens a new active Session, then runs the click listener the app set; once the session has
 * opened it delivers the device account's user to the UserInfoChangedCallback (on the main looper).
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

import java.util.List;

public class LoginButton extends Button {

	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	private UserInfoChangedCallback userInfoChangedCallback;

	private OnClickListener listenerCallback;

	public LoginButton(Context context) {
		super(context);
		super.setOnClickListener(this::onLoginClick);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnClickListener(this::onLoginClick);
	}

	/** Every permission asked for is granted with the login. */
	public void setReadPermissions(List<String> permissions) {
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
		userInfoChangedCallback = callback;
	}

	/** As in the SDK, the app's listener runs after the button's own login handling. */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		listenerCallback = listener;
	}

	private void onLoginClick(View view) {
		Session session = Session.getActiveSession();
		if (session == null || !session.isOpened()) {
			Session.openActiveSession(getContext(), true, this::onSessionStateChange);
		}
		if (listenerCallback != null) {
			listenerCallback.onClick(view);
		}
	}

	private void onSessionStateChange(final Session session, SessionState state, Exception exception) {
		if (!session.isOpened()) {
			if (userInfoChangedCallback != null) {
				userInfoChangedCallback.onUserInfoFetched(null);
			}
			return;
		}
		// the "me" request
		new Handler(Looper.getMainLooper()).post(() -> {
			if (session == Session.getActiveSession() && session.isOpened() && userInfoChangedCallback != null) {
				userInfoChangedCallback.onUserInfoFetched(Session.getDeviceAccount());
			}
		});
	}
}

/*
 * Stand-in for com.facebook.Session (Facebook SDK 3.x). There is no Facebook account on the device
 * unless a test hands one over with setDeviceAccount: a login then opens the session, otherwise it
 * ends CLOSED_LOGIN_FAILED with a FacebookOperationCanceledException. Each state change is reported
 * on the main looper to the session's callbacks and, for the active session, to the callbacks of
 * the resumed UiLifecycleHelpers.
 */
package com.facebook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static GraphUser deviceAccount;

	private static Session activeSession;

	/** Callbacks of the resumed UiLifecycleHelpers: told about every change of the active session. */
	static final List<StatusCallback> activeSessionCallbacks = new ArrayList<StatusCallback>();

	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

	private SessionState state = SessionState.OPENING;

	private Session() {
	}

	/** Test hook: the Facebook account on the device (null: none, the default). */
	public static void setDeviceAccount(GraphUser account) {
		deviceAccount = account;
	}

	/** The account handed over by setDeviceAccount; the other stand-ins log in with it. */
	public static GraphUser getDeviceAccount() {
		return deviceAccount;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/**
	 * No token is ever cached, so without the login UI nothing opens and null comes back. With it,
	 * a new active session logs in with the device account.
	 */
	public static Session openActiveSession(Context context, boolean allowLoginUI, StatusCallback callback) {
		if (!allowLoginUI) {
			return null;
		}
		final Session session = new Session();
		if (callback != null) {
			session.callbacks.add(callback);
		}
		setActiveSession(session);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (session.state == SessionState.OPENING) {
				if (deviceAccount != null) {
					session.changeState(SessionState.OPENED, null);
				} else {
					session.changeState(SessionState.CLOSED_LOGIN_FAILED,
							new FacebookOperationCanceledException("no Facebook account on this device"));
				}
			}
		});
		return session;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public void closeAndClearTokenInformation() {
		if (state == SessionState.OPENING || state == SessionState.OPENED) {
			changeState(SessionState.CLOSED, null);
		}
	}

	private void changeState(final SessionState newState, final Exception exception) {
		state = newState;
		final List<StatusCallback> targets = new ArrayList<StatusCallback>(callbacks);
		if (this == activeSession) {
			targets.addAll(activeSessionCallbacks);
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			for (StatusCallback callback : targets) {
				callback.call(this, newState, exception);
			}
		});
	}
}

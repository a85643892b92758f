/*
 * Stand-in for com.facebook.UiLifecycleHelper (Facebook SDK 3.x): while its activity is resumed,
 * its callback hears every state change of the active Session.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
		if (callback != null) {
			Session.activeSessionCallbacks.add(callback);
		}
	}

	public void onPause() {
		Session.activeSessionCallbacks.remove(callback);
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	/** No login activity or Facebook app is ever started, so no result belongs to the helper. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data,
			FacebookDialog.Callback dialogCallback) {
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
	}
}

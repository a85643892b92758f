/*
 * Handles the registration reply for UserRegActivity. AppUtils.successRegistration reads the body
 * and decides whether the activity finishes. A failed request shows "Registration failed" and sets
 * the register button label back to "CONTINUE".
 */
package com.dallerel.kannada;

import com.dallerel.kannada.util.AppUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RegistrationCallback implements Callback<String> {
	final UserRegActivity activity;
	RegistrationCallback(UserRegActivity userRegActivity) {
		activity = userRegActivity;
	}
	
	@Override
	public final void success(String str, Response response) {
		if (AppUtils.successRegistration(str, activity)) {
			activity.finish();
		}
	}
	
	@Override
	public final void failure(RetrofitError error) {
		activity.showToast("Registration failed");
		activity.registerButton.setText("CONTINUE");
	}
}

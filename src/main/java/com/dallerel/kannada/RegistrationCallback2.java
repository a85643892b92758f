/*
 * Handles the reply to a registration sent from LandingActivity. A failure shows the registration
 * error toast. On success, AppUtils.successRegistration decides whether the result counts as
 * registered, and the activity finishes only when it returns true; any exception leaves it open.
 */
package com.dallerel.kannada;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RegistrationCallback2 implements Callback<String> {
	final LandingActivity activity;

	RegistrationCallback2(LandingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void failure(RetrofitError error) {
		com.dallerel.kannada.util.AppUtils.displayToad(
				activity,
				activity.getString(R.string.user_registration_failed_error));
	}

	@Override
	public final void success(String result, Response response) {
		try {
			if (com.dallerel.kannada.util.AppUtils.successRegistration(result, activity)) {
				activity.finish();
			}
		} catch (Exception e) {

		}
	}

}

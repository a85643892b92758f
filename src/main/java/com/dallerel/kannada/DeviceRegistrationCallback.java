/*
 * Receives the device-registration reply for the splash screen. A successful body is passed
 * unchanged to SplashScreen.handleRegistrationResponse, and a failed request only shows a "Device
 * Registration failed." toast.
 */
package com.dallerel.kannada;

import com.dallerel.kannada.util.AppUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class DeviceRegistrationCallback implements Callback<String> {
	final SplashScreen activity;
	DeviceRegistrationCallback(SplashScreen splashScreen) {
		activity = splashScreen;
	}
	@Override
	public final void failure(RetrofitError error) {
		AppUtils.displayToad(activity, "Device Registration failed.");
	}
	@Override
	public final void success(String str, Response response) {
		activity.handleRegistrationResponse(str);
	}
}

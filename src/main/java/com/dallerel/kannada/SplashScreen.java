/*
 * Runs at launch. It warns when there is no network and resets the interstitial-ad flags in
 * preferences, marking the first interstitial as already shown when the app was opened from a push
 * notification. Then it starts SplashScreenThread. registerDevice sends a registration request,
 * and handleRegistrationResponse parses the server's JSON reply. On success it stores the device
 * id and screen density, opens LandingActivity, starts push registration and finishes this screen.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.GcmRegistrationStarter;

import org.json.JSONObject;

public class SplashScreen extends ActionBarActivity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		
		try {
		// The offline warning is only a toast. The splash thread still starts below.
		if (!AppUtils.isNetworkAvailable(SplashScreen.this)) {
			Toast.makeText(SplashScreen.this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
		}
		} catch (Exception e2) {
		}
		
		try {
		// set interstitial ad displayed as false
		AppUtils.setInterAdDisplayed(SplashScreen.this, false);
	
		// The notification flag is cleared once read, so the next normal launch takes the else
		// branch.
		if (AppUtils.getLoadedFromGCMNotification(SplashScreen.this)) {
			AppUtils.setVeryFirstTimeInterAdDisplayed(SplashScreen.this, true);
			AppUtils.setLoadedFromGCMNotification(SplashScreen.this, false);
		} else {
			AppUtils.setVeryFirstTimeInterAdDisplayed(SplashScreen.this, false);
		}
		} catch(Exception e) {
		}
		
		try {
		SplashScreenThread splash =  new SplashScreenThread(SplashScreen.this);
		splash.start();
		} catch ( Exception e1) {
		}
	}

	
	void registerDevice() {
		try {
		// Every Throwable is swallowed, so a failure here produces no message. The reply goes to
		// DeviceRegistrationCallback.
		ServiceProvider.getJokeoService().registerDevice(AppUtils.getId4DeviceRegistration(null, SplashScreen.this),new DeviceRegistrationCallback(SplashScreen.this));
		} catch (Throwable t) {
		}
	}
	
	
	private void showToast(String text) {
		try {
        Toast.makeText(SplashScreen.this, text, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
		}
	}

	
	void handleRegistrationResponse(String jsonString) {
		try {
			JSONObject jObject = new JSONObject(jsonString);
			jObject.toString();
			String error = null;
			try {
				// getString throws when the key is absent, which leaves error as null and means
				// success. Any "error" value is shown to the user as is.
				error = jObject.getString("error");
			} catch (Exception e) { }
			if (error == null) {
				String deviceId = jObject.getString("deviceId");
				// An empty id or "0" counts as failure. A reply with no "deviceId" key throws, and
				// the outer catch shows the same failure toast.
				if (deviceId == null || "".equals(deviceId.trim())
						|| "0".equals(deviceId.trim())) {
					AppUtils.displayToad(SplashScreen.this, "Device Registration failed.");
				} else {
					AppUtils.storeDeviceId4mServer(SplashScreen.this, deviceId);
                    final String density = AppUtils.getDensity(SplashScreen.this);
                    AppUtils.setScreenDensity(density, SplashScreen.this);
                    Intent intent = new Intent(SplashScreen.this,LandingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // It gets the application context rather than this activity, which is finished
                    // on the next line.
                    new GcmRegistrationStarter(getApplicationContext(), SplashScreen.class.getSimpleName());
                    finish();
				}
			} else {
				AppUtils.displayToad(SplashScreen.this, error);
			}

		} catch (Exception e) {
			AppUtils.displayToad(SplashScreen.this, "Device Registration failed.");
		}
	}
}

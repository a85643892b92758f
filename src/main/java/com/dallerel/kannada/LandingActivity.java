/*
 * Entry screen offering login, registration and a "not now" option. onCreate hides the progress
 * bar, applies the Helvetica font from AppUtils to both buttons and attaches their click
 * listeners. Each step has its own try, so one missing view does not stop the others.
 * registerAsGuest shows the progress bar, stores the sign-in type and sends a registration that
 * carries only the device id and that type, with RegistrationCallback2 handling the reply.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;

public class LandingActivity extends Activity {

	private static final String TAG = "LandingActivity";
	View progressBar;
	
	void registerAsGuest() {
		try {
			// Relies on progressBar from onCreate; any Throwable, including a null progressBar,
			// ends the method silently before the request is sent.
			progressBar.setVisibility(View.VISIBLE);
			
			String registrationType = getString(R.string.registration_type_nn);
			AppUtils.storeSignInType(registrationType, this);
			String deviceId = AppUtils.getDeviceId4mServer(this);
			
			ServiceProvider.getJokeoService().registerUser(
					AppUtils.getId4UserRegistration(null, deviceId, null, registrationType, null, null, null, null, null, null, null, this),
					new RegistrationCallback2(this));
			
		} catch (Throwable e) {
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_landing);
		

		try {	
			progressBar = findViewById(R.id.landingPageProgressBar);
			// INVISIBLE keeps the bar's space in the layout, so showing it later does not shift
			// the other views.
			progressBar.setVisibility(View.INVISIBLE);
		}catch(Exception e){}
		
		try {
			Button loginButton = (Button)findViewById(R.id.login);
			Typeface typeface = AppUtils.getFont(this, getString(R.string.Helvetica));
			loginButton.setTypeface(typeface);
			loginButton.setOnClickListener(new LoginClickListener3(this));
		} catch(Throwable ex) {}
		
		try {
			Button registerButton = (Button)findViewById(R.id.register);
			Typeface typeface = AppUtils.getFont(this, getString(R.string.Helvetica));
			registerButton.setTypeface(typeface);
			
			registerButton.setOnClickListener(new RegisterClickListener2(this));
		} catch(Throwable ex) {}
		
		try {
			TextView notnowTextView = (TextView)findViewById(R.id.notnowTextViewLandingActivity);
			notnowTextView.setOnClickListener(new LandingClickListener(this));
		}catch(Exception e){
			// Only this step reports its failure to AppUtils.trackException; the others swallow
			// theirs.
			AppUtils.trackException("MainActivity1 while setting listener for notnowTextView", e);
		}
		
	}
	
}

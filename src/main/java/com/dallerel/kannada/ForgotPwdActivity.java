/*
 * Asks for the registered email address. The submit button's ForgotPwdClickListener sends it to
 * the service's forgotPassword call, and ForgotPwdCallback reports the answer through showMessage and puts the
 * button back.
 */
package com.dallerel.kannada;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Patterns;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dallerel.kannada.util.AppUtils;

public class ForgotPwdActivity extends ActionBarActivity {
	private AppUtils adManager = new AppUtils();
	EditText emailEditText;
	Button submitButton;
	boolean isSubmitting = false;

	/**
	 * True when the trimmed email matches the email pattern; otherwise the invalid email message is
	 * shown.
	 */
	static boolean isEmailValid(ForgotPwdActivity activity) {
		if (!Patterns.EMAIL_ADDRESS.matcher(activity.emailEditText.getText().toString().trim()).matches()) {
			activity.showMessage(activity.getString(R.string.registration_invalid_email));
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_pwd);

		emailEditText = (EditText) findViewById(R.id.emailEditText);
		submitButton = (Button) findViewById(R.id.submitButton);
		submitButton.setOnClickListener(new ForgotPwdClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		adManager.loadActionBarOnResume(this, "Forgot Password Screen");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	final void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
}

/*
 * Shows a registration-failed screen whose ok and cancel views get separate listeners built with
 * this activity; a missing ok view leaves both unwired, because the exception is swallowed.
 */
package com.dallerel.kannada;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

public class RegistrationFailed extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_failed);

		try {
			View ok = findViewById(R.id.ok);
			ok.setOnClickListener(new RegistrationFailedCloseListener(this));

			View cancel = findViewById(R.id.cancel);
			cancel.setOnClickListener(new RegistrationFailedDismissListener(this));
		} catch (Exception e) {
		}
	}
}

/*
 * Closes the registration-failed screen by finishing its activity when the view is clicked.
 */
package com.dallerel.kannada;

import android.view.View;

final class RegistrationFailedCloseListener implements View.OnClickListener {
	final RegistrationFailed failed;

	RegistrationFailedCloseListener(RegistrationFailed failed) {
		this.failed = failed;
	}

	@Override
	public void onClick(View v) {
		failed.finish();
	}
}

/*
 * Finishes the registration-failed activity on click, the same action
 * RegistrationFailedCloseListener performs.
 */
package com.dallerel.kannada;

import android.view.View;

final class RegistrationFailedDismissListener implements View.OnClickListener {
	final RegistrationFailed failed;

	RegistrationFailedDismissListener(RegistrationFailed failed) {
		this.failed = failed;
	}

	@Override
	public void onClick(View v) {
		failed.finish();
	}
}

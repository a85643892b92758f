/*
 * Calls submitRegistration only when UserRegActivity.validateInputs returns true; otherwise the
 * click sends nothing.
 */
package com.dallerel.kannada;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
	final UserRegActivity activity;
	SubmitClickListener(UserRegActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		if (activity.validateInputs()) {
			activity.submitRegistration();
		}
	}
}

package com.dallerel.kannada;

import android.view.View;

final class RegistrationFailedDismissListener implements View.OnClickListener {
	final RegistrationFailed failed;

	RegistrationFailedDismissListener(RegistrationFailed ofInstance) {
		this.failed = ofInstance;
	}

	@Override
	public void onClick(View v) {
		failed.finish();
	}
}

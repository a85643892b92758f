/*
 * Checks sign-in as soon as the user types a reply. A user whose sign-in type is
 * registration_type_nn is sent to LandingActivity; otherwise signInChecked is set so later
 * keystrokes skip the check. For that sign-in type the flag stays false, so each keystroke opens
 * LandingActivity again.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

final class ReplyTextWatcher implements TextWatcher {
	final ReplyActivity activity;
	ReplyTextWatcher(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			if (!activity.signInChecked) {
				if (activity.getString(R.string.registration_type_nn).equals(activity.signInType)) {
					activity.startActivity(new Intent(activity, LandingActivity.class));
				} else {
					activity.signInChecked = true;
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}

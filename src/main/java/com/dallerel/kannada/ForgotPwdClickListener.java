/*
 * Click handler that sends a forgot-password request for the entered email, trimmed and
 * lower-cased, once ForgotPwdActivity.isEmailValid accepts it. isSubmitting stops a second request
 * until ForgotPwdCallback clears it.
 */
package com.dallerel.kannada;

import android.view.View;

import com.dallerel.kannada.api.ServiceProvider;

import java.util.Locale;

final class ForgotPwdClickListener implements View.OnClickListener {
     final ForgotPwdActivity activity;

    ForgotPwdClickListener(ForgotPwdActivity forgotpwdactivity) {
        activity = forgotpwdactivity;
        
    }

    public final void onClick(View view) {
        if (ForgotPwdActivity.isEmailValid(activity)) {
            if (!activity.isSubmitting) {
                activity.isSubmitting=true;
                activity.submitButton.setText(activity.getString(R.string.title_processing));
                ServiceProvider.getJokeoService().forgotPassword(activity.emailEditText.getText().toString().trim().toLowerCase(Locale.ENGLISH), new ForgotPwdCallback(this));
            } else {
                activity.showMessage("Please wait");
            }
        }
    }
}

/*
 * Handles the reply to a forgot-password request. Every path shows a message, clears the
 * activity's isSubmitting flag and resets the button label to SUBMIT, so the user can submit
 * again. Only a reply with "sent" true also empties the email box.
 */
package com.dallerel.kannada;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ForgotPwdCallback implements Callback<String> {
     final ForgotPwdClickListener listener;

    ForgotPwdCallback(ForgotPwdClickListener forgotpwdclicklistener) {
        listener = forgotpwdclicklistener;
        
    }

    public final void failure(RetrofitError retrofiterror) {
        listener.activity.showMessage("Failed");
        listener.activity.isSubmitting=false;
        listener.activity.submitButton.setText("SUBMIT");
    }

    public final void success(String output, Response response) {
        JSONObject jsonobject;
        try {
            jsonobject = new JSONObject(output);
            boolean invalidEmail = false;
            try {
                // A missing or non-boolean "invalid.email" key counts as false, so the reply is
                // checked for "sent" next.
                invalidEmail = jsonobject.getBoolean("invalid.email");
            } catch (Exception e) {
                invalidEmail = false;
            }
            if (invalidEmail) {
                listener.activity.showMessage("Email not existed. Please enter registered email.");
                listener.activity.isSubmitting=false;
                listener.activity.submitButton.setText("SUBMIT");
            } else if (jsonobject.getBoolean("sent")) {
                listener.activity.submitButton.setText("SUBMIT");
                listener.activity.emailEditText.setText("");
                listener.activity.isSubmitting=false;
                listener.activity.showMessage("Password sent to your email.");
            } else {
                listener.activity.showMessage("Failed");
                listener.activity.isSubmitting=false;
                listener.activity.submitButton.setText("SUBMIT");
            }
        } catch (Exception e1) {
            // The reset is wrapped again so an error while updating the views cannot escape the
            // callback.
            try {
                listener.activity.showMessage("Failed");
                listener.activity.isSubmitting=false;
                listener.activity.submitButton.setText("SUBMIT");
            } catch (Exception e2) {
            }
        }
    }
}

/*
 * Handles the submit tap: once R15wordsLogin's validateInput passes, it sends one login request at
 * a time through ServiceProvider, building a registration id and then an encoded login id from the
 * typed email and password.
 */
package com.dallerel.kannada;

import android.view.View;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;

import java.util.Locale;

/**
 * Submit button click listener.
 */
final class SubmitLoginClickListener implements View.OnClickListener {

    final transient R15wordsLogin login;

    SubmitLoginClickListener(final R15wordsLogin theLogin) {
        this.login = theLogin;
    }

    @Override
    public void onClick(final View view) {

        if (login.validateInput()) {
            // isConnectionPending is set before the request goes out, so a second tap while it is
            // true only gets the wait message; nothing in this method clears it.
            if (!login.isConnectionPending) {
                login.isConnectionPending = true;
                login.loginButton.setText("Processing...");
                login.showProgress();

                // The email is trimmed and lowercased with Locale.ENGLISH so the result does not
                // depend on the device locale, while the password is used exactly as typed.
                final String jokeoid = AppUtils
                        .getId4UserRegistration(
                                null,
                                login.emailEditText.getText().toString().trim()
                                        .toLowerCase(Locale.ENGLISH), login.passwordEditText
                                        .getText().toString(), login
                                        .getString(R.string.registration_type_ja),
                                null, null, null, null, null, null, null, login);

                // jokeoid from the call above is an input to getEncIdForLogin, so it must be
                // computed first.
                ServiceProvider.getJokeoService().login(
                        AppUtils.getEncIdForLogin(login.emailEditText.getText().toString()
                                .trim().toLowerCase(Locale.ENGLISH), login.passwordEditText
                                .getText().toString(), jokeoid, login
                                .getString(R.string.login_type_ja), login),
                        new LoginResponseCallback(this));
            } else {
                AppUtils.displayToad(login, "Please wait.");
            }
        }
    }
}

/*
 * On a tap, shows progress, sets isRegistering true and shouldResolve false on R15wordsLogin, and
 * relabels loginButton; this method starts no request itself.
 */
package com.dallerel.kannada;

import android.view.View;

/**
 * Login click listener.
 */
final class LoginClickListener implements View.OnClickListener {

    final transient R15wordsLogin login;

    LoginClickListener(final R15wordsLogin theLogin) {
        this.login = theLogin;
    }

    @Override
    public void onClick(View view) {
        login.showProgress();

        login.isRegistering = true;
        login.shouldResolve = false;
        login.loginButton.setText("Processing...");
    }

}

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
        R15wordsLogin.access$1000(login);

        login.loginRequested = true;
        login.connectRequested = false;
        login.loginStatusText.setText("Processing...");
    }

}

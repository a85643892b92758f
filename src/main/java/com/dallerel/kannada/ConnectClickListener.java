/*
 * On a tap, shows progress on R15wordsLogin, sets isRegistering false and shouldResolve true, and
 * only then calls connect() on its googleApiClient.
 */
package com.dallerel.kannada;

import android.view.View;

/**
 * Connect button click listener.
 */
final class ConnectClickListener implements View.OnClickListener {

    final transient R15wordsLogin login;

    ConnectClickListener(final R15wordsLogin theLogin) {
        this.login = theLogin;
    }

    @Override
    public void onClick(View view) {
        login.showProgress();

        login.isRegistering = false;
        login.shouldResolve = true;
        login.googleApiClient.connect();
    }

}

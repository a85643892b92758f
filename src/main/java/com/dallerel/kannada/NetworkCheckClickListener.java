/*
 * On a tap, checks connectivity through AppUtils with R15wordsLogin as context and shows the
 * no_internet string only when no network is available; otherwise nothing happens.
 */
package com.dallerel.kannada;

import android.view.View;

import com.dallerel.kannada.util.AppUtils;

/**
 * Check network availability.
 */
final class NetworkCheckClickListener implements View.OnClickListener {

    final transient R15wordsLogin login;

    NetworkCheckClickListener(final R15wordsLogin theLogin) {
        this.login = theLogin;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isNetworkAvailable(login)) {
            AppUtils.displayToad(login, login.getString(R.string.no_internet));
        }
    }

}

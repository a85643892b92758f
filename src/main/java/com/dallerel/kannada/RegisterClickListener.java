/*
 * On a tap, opens UserRegActivity when a network is available; otherwise it shows the no_internet
 * string and stays on the current screen.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.view.View;

import com.dallerel.kannada.util.AppUtils;

/**
 * Register button click listener.
 */
final class RegisterClickListener implements View.OnClickListener {

    final transient R15wordsLogin login;

    RegisterClickListener(final R15wordsLogin theLogin) {
        this.login = theLogin;
    }

    @Override
    public void onClick(final View view) {
        if (AppUtils.isNetworkAvailable(login)) {
            login.startActivity(new Intent(login, UserRegActivity.class));
            // Finishing right after starting the next activity takes this screen off the back
            // stack, so Back from registration does not return here.
            login.finish();
        } else {
            AppUtils.displayToad(login, login.getString(R.string.no_internet));
        }
    }

}

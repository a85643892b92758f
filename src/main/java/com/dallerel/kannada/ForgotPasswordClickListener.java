/*
 * On each tap, starts ForgotPwdActivity from the R15wordsLogin instance; finish() is not called,
 * so the current screen keeps running underneath.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.view.View;

/**
 * Password button click listener.
 */
final class ForgotPasswordClickListener implements View.OnClickListener {

    final transient R15wordsLogin login;

    ForgotPasswordClickListener(final R15wordsLogin theLogin) {
        this.login = theLogin;
    }

    @Override
    public void onClick(final View view) {
        login.startActivity(new Intent(login, ForgotPwdActivity.class));
    }
}

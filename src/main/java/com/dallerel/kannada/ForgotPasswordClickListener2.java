/*
 * Records the forgot-password click on the login screen, then opens ForgotPwdActivity on top of it
 * without finishing the login activity.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.view.View;

final class ForgotPasswordClickListener2 implements View.OnClickListener {
    final R15wordsLogin login;

    ForgotPasswordClickListener2(R15wordsLogin ofInstance) {
        this.login = ofInstance;
    }

    @Override
    public void onClick(View v) {
        login.recordForgotPasswordClick();
        login.startActivity(new Intent(login, ForgotPwdActivity.class));
    }
}

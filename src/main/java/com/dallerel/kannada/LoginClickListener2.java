/*
 * Opens R15wordsLogin and finishes UserRegActivity when a network is available. Otherwise the
 * registration screen stays and shows the no-internet toast.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.view.View;

import com.dallerel.kannada.util.AppUtils;

final class LoginClickListener2 implements View.OnClickListener {
    final UserRegActivity activity;

    LoginClickListener2(UserRegActivity userRegActivity) {
        activity = userRegActivity;
    }
    
    @Override
	public final void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            activity.startActivity(new Intent(activity, R15wordsLogin.class));
            // Finishing takes the registration screen off the back stack, so back from login does
            // not return to it.
            activity.finish();
        } else {
            AppUtils.displayToad(activity, activity.getString(R.string.no_internet));
        }
    }
}

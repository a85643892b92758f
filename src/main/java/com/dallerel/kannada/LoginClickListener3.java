/*
 * On click, opens the login screen and finishes the landing activity when a network is available.
 * Otherwise it shows the no-internet message and stays on the landing screen.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.view.View;

import com.dallerel.kannada.util.AppUtils;

final class LoginClickListener3 implements View.OnClickListener {

    final LandingActivity activity;

    LoginClickListener3(LandingActivity landingActivity) {
        activity = landingActivity;
    }


    @Override
    public void onClick(final View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            activity.startActivity(new Intent(activity, R15wordsLogin.class));
            // Finishing takes the landing screen off the back stack, so Back from login does not
            // return to it.
            activity.finish();
        } else {
            AppUtils.displayToad(activity,
                    activity.getString(R.string.no_internet));
        }
    }

}

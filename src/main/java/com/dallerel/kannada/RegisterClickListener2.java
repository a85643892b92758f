/*
 * On click, opens the user registration screen and finishes the landing activity if the network
 * check passes. Without a network it only shows the no-internet message.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.view.View;

import com.dallerel.kannada.util.AppUtils;

final class RegisterClickListener2 implements View.OnClickListener {

    final LandingActivity activity;

    RegisterClickListener2(LandingActivity landingActivity) {
        activity = landingActivity;
    }

    @Override
    public void onClick(final View v) {
        // Navigation happens only inside this branch, so registration is never opened while
        // offline.
        if (AppUtils.isNetworkAvailable(activity)) {
            activity.startActivity(new Intent(activity, UserRegActivity.class));
            activity.finish();
        } else {
            AppUtils.displayToad(activity,
                    activity.getString(R.string.no_internet));
        }

    }

}

/*
 * Save button handler. Users whose sign-in type equals the registration_type_nn string are sent to
 * LandingActivity instead of saving. For everyone else the form is validated and, if valid, saved.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.view.View;

import com.dallerel.kannada.util.AppUtils;

final class SettingsSaveClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsSaveClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.getSignInType(activity) != null && activity.getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(activity))){
            activity.startActivity(new Intent(activity, LandingActivity.class));
        } else {
            if(activity.validate()) {
                activity.saveSettings();
            }
        }
    }
}

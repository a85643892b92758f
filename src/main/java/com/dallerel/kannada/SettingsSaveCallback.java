/*
 * Handles the response to saving settings. It restores the save button label first. When "updated"
 * is "Y", it stores activity.nsfwSetting as the "s_nsfw" preference and confirms; when it is "N",
 * it shows a not-updated toast.
 */
package com.dallerel.kannada;

import org.json.JSONObject;

import com.dallerel.kannada.util.AppUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SettingsSaveCallback implements Callback<String> {
    final SettingsActivity activity;

    SettingsSaveCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void success(String output, Response response) {
        try {
            activity.saveButton.setText(activity.getString(R.string.save_changes));
            final JSONObject outObject= new JSONObject(output);
            if(outObject.getString("updated").equals("Y")) {
                // The preference is written only after the server confirms the save, so a rejected
                // save keeps the previously stored value.
                AppUtils.storeDataInPref(activity, "s_nsfw", activity.nsfwSetting+"");
                activity.showToast("Settings Updated");
            } else if (outObject.getString("updated").equals("N")) {
                activity.showToast("Not Updated");
            }
        } catch(Exception ex) {
        }
    }

    /**
     * On failure only the label is restored; no toast is shown.
     */
    @Override
    public final void failure(RetrofitError error) {
        activity.saveButton.setText(activity.getString(R.string.save_changes));
    }
}

/*
 * Fills SettingsActivity's form from the user's profile JSON. It sets the NSFW switch and the
 * stored "s_nsfw" preference and copies showNSFW into activity.nsfwSetting. It fills in the name
 * unless the value is the literal "null", then selects spinner entries for gender and country. A
 * missing key or a parse error stops the remaining steps without a message, and fields already set
 * stay as they are.
 */
package com.dallerel.kannada;

import android.widget.CompoundButton;

import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.CountryCodes;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

    final class SettingsProfileCallback implements Callback<String> {
    final SettingsActivity activity;
    private final CompoundButton button;

    SettingsProfileCallback(SettingsActivity activity, CompoundButton buttonView) {
        this.activity = activity;
        button = buttonView;
    }

    @Override
    public final void success(String output, Response response) {
        try {
            final JSONObject jsonObject = new JSONObject(output);
            // A showNSFW of 0 checks the switch and stores "0"; any other number unchecks it and
            // stores "1". These are the same codes SettingsNsfwListener uses.
            if(jsonObject.getInt("showNSFW") == 0) {
                button.setChecked(true);
                AppUtils.storeDataInPref(activity, "s_nsfw", "0");
            } else {
                button.setChecked(false);
                AppUtils.storeDataInPref(activity, "s_nsfw", "1");
            }
            // The raw string is copied, so nsfwSetting holds exactly what the server sent.
            activity.nsfwSetting = jsonObject.getString("showNSFW");
            if(!"null".equals(jsonObject.getString("name"))) {
                activity.nameInput.setText(jsonObject.getString("name"));
            }
            int genderId = jsonObject.getInt("gender");
            int genderSpinnerId = 0;
            // A gender of 0 leaves the spinner untouched. Otherwise 1 selects position 2, 2
            // selects position 1, and any other id selects position 3.
            if(genderId != 0) {
                switch(genderId) {
                    case 1:
                        genderSpinnerId = 2;
                        break;
                    case 2:
                        genderSpinnerId = 1;
                        break;
                    default:
                        genderSpinnerId = 3;
                        break;
                }
                activity.genderSpinner.setSelection(genderSpinnerId);
            }
            int countryId = jsonObject.getInt("country");

            // A country of 0 leaves the spinner untouched. Otherwise the code is looked up as a
            // string in CountryCodes.nameByCode, and the adapter position of that name is
            // selected.
            if(countryId != 0) {
                String country = CountryCodes.nameByCode.get(jsonObject.getString("country"));
                int pos = activity.countryAdapter.getPosition(country);
                activity.countrySpinner.setSelection(pos);
            }

        } catch (Exception ex) {
        }
    }

    /**
     * A transport failure shows the no-internet toast and leaves the form as it was.
     */
    @Override
    public final void failure(RetrofitError error) {
        AppUtils.displayToad(activity, activity.getString(R.string.no_internet));
    }
}

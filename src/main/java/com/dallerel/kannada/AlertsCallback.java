/*
 * Handles the server reply that reports the alert count. The JSON body is parsed, and a nonzero
 * "alerts" value is saved to preferences and shown in the activity's static notifications text
 * view. A network failure is ignored.
 */
package com.dallerel.kannada;

import android.view.View;

import com.dallerel.kannada.util.AppUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class AlertsCallback implements Callback<String> {


    final JokeoTabsActivity activity;
    
    AlertsCallback(JokeoTabsActivity jokeoTabsActivity) {
        activity = jokeoTabsActivity;
    }

    @Override

    public void failure(final RetrofitError error) {

    }

    @Override
    public void success(final String output, final Response response) {
        // Malformed JSON, or a missing or non-integer "alerts" key, ends in the empty catch with
        // nothing changed.
        try
        {
            JSONObject jsonObject = new JSONObject(output);
            // A count of 0 leaves both the stored preference and the text view untouched, so an
            // earlier nonzero value stays on screen.
            if (jsonObject.getInt("alerts")!=0)
            {
                AppUtils.storeDataInPref(activity, "alerts", jsonObject.getString("alerts"));
                // If the text view does not exist yet, the value is still stored but nothing is
                // shown.
                if (JokeoTabsActivity.notificationsText != null) {
                    JokeoTabsActivity.notificationsText.setVisibility( View.VISIBLE);
                    JokeoTabsActivity.notificationsText.setText(jsonObject.getString("alerts")  );
                }
            }
            
        }
        catch(Exception jsonEx)
        {
            
        }
    }

}

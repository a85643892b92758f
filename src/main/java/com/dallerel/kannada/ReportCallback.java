package com.dallerel.kannada;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ReportCallback implements Callback<String> {
    final ReportClickListener owner;

    ReportCallback(final ReportClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public final void success(final String output, final Response response) {
        try {
            owner.activity.reportInProgress = false;
            owner.activity.submitButton.setText("SEND");
            try {
                final JSONObject jsonObject = new JSONObject(output);
                boolean success = "Y".equals(jsonObject.getString("sc"));
                if(success) {
                    owner.activity.showMessage("Reported successfully");
                    owner.activity.feedbackInput.setText("");
                    owner.activity.finish();

                }
            } catch (Exception ex) {
                owner.activity.submitButton.setText("SEND");
                owner.activity.showMessage("Unable to report. Try again.");
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public final void failure(final RetrofitError error) {
        owner.activity.reportInProgress = false;
        owner.activity.submitButton.setText("SEND");
        owner.activity.showMessage("Unable to report. Try again.");
    }
}

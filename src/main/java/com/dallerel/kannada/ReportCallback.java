/*
 * Handles the server response to a report sent by ReportClickListener. It first clears
 * ReportActivity's isSending guard and restores the send button label. When "sc" is "Y", it
 * confirms with a toast, clears the feedback text and closes the activity. Any other value, or a
 * body that fails to parse, shows a retry toast.
 */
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
            // Clearing isSending lets the click listener send another report.
            owner.activity.isSending = false;
            owner.activity.sendButton.setText("SEND");
            try {
                final JSONObject jsonObject = new JSONObject(output);
                boolean success = "Y".equals(jsonObject.getString("sc"));
                if(success) {
                    owner.activity.showToast("Reported successfully");
                    owner.activity.feedback.setText("");
                    owner.activity.finish();

                } else {
                    owner.activity.showToast("Unable to report. Try again.");
                }
            } catch (Exception ex) {
                owner.activity.sendButton.setText("SEND");
                owner.activity.showToast("Unable to report. Try again.");
            }
        } catch (Exception ex) {

        }
    }

    /**
     * A transport failure resets the same state as a response does, so the user can resend.
     */
    @Override
    public final void failure(final RetrofitError error) {
        owner.activity.isSending = false;
        owner.activity.sendButton.setText("SEND");
        owner.activity.showToast("Unable to report. Try again.");
    }
}

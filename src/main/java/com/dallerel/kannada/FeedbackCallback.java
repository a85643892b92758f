/*
 * Handles the server reply to a feedback submission. Both outcomes clear the activity's
 * isSubmitting flag and restore the SEND label, and a success reply is parsed as JSON to show
 * whether the feedback was accepted.
 */
package com.dallerel.kannada;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class FeedbackCallback implements Callback<String> {
     final FeedbackSubmitListener2 listener;

    FeedbackCallback(FeedbackSubmitListener2 feedbacksubmitlistener2) {
        listener = feedbacksubmitlistener2;
        
    }

    public final void failure(RetrofitError retrofiterror) {
        listener.activity.isSubmitting = false;
        listener.activity.submitButton.setText("SEND");
        FeedBackActivity.showMessage(listener.activity, "Unable to send feedback. Try again.");
    }

    public final void success(String output, Response response) {
        JSONObject jsonObject = null;
        try {
            listener.activity.isSubmitting = false;
            listener.activity.submitButton.setText("SEND");
            jsonObject = null;
        } catch (Exception e) {
            return;
        }
        try {
            jsonObject = new JSONObject(output);
            // A "user" value of "invalid" reports the feedback as not sent; a missing key is
            // caught silently.
            if ("invalid".equals(jsonObject.getString("user"))) {
                FeedBackActivity.showMessage(listener.activity, "Feedback not sent");
            }
        } catch (Exception e) {
        }
        try {
            // An "sc" value of "Y" confirms delivery and clears the feedback text box for the next
            // message.
            if ("Y".equals(jsonObject.getString("sc"))) {
                FeedBackActivity.showMessage(listener.activity, "Feedback sent successfully");
                listener.activity.feedbackEditText.setText("");
            }
        } catch (Exception e) {
        }
    }

    
}

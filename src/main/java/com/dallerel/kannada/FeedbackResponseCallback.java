/*
 * Finishes a text-only feedback submission. Either outcome dismisses the progress dialog and
 * clears the activity's isSending flag so another submission can start. Only a reply that parses
 * as JSON and has "sc" equal to "Y" shows a success toast and empties the feedback field. Any
 * other reply is dropped without a message.
 */
package com.dallerel.kannada;

import com.dallerel.kannada.util.AppUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class FeedbackResponseCallback implements Callback<String> {
	final FeedbackSubmitListener listener;
	
	FeedbackResponseCallback(FeedbackSubmitListener submitListener) {
		listener = submitListener;
	}

	@Override
	public final void failure(RetrofitError error) {
		listener.activity.isSending = false;
		listener.activity.progressDialog.dismiss();
	}
	
	@Override
	public final void success(String output, Response response) {
		listener.activity.progressDialog.dismiss();
		try {
			listener.activity.isSending = false;
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(output);
			} catch (Exception exception) {
				
			}
			try {
				if ("Y".equals(jsonObject.getString("sc"))) {
					AppUtils.displayToad(listener.activity, "Feedback sent successfully");
					listener.activity.feedbackInput.setText("");
				}
			} catch (Exception exception) {
				
			}
		} catch (Exception exception) {
			
		}
	}

}

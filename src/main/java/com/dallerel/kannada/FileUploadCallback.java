/*
 * Reports the result of a feedback upload that carried an image. Success dismisses the dialog and
 * shows "file uploaded". Failure shows "file upload failed", dismisses the dialog, then resends
 * the same text without the image as "RateFeedBackFatelError"; FeedbackFallbackCallback ignores
 * that reply.
 */
package com.dallerel.kannada;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class FileUploadCallback implements Callback<String> {
	final FeedbackSubmitListener listener;

	FileUploadCallback(FeedbackSubmitListener submitListener) {
		listener = submitListener;
	}
	
	@Override
	public final void failure(RetrofitError error) {
		AppUtils.displayToad(listener.activity, "file upload failed");
		listener.activity.progressDialog.dismiss();
		// Anything thrown while building or sending the fallback is swallowed.
		try {
			ServiceProvider.getJokeoService().feedback(AppUtils.getUserId(listener.activity), "RateFeedBackFatelError",
					listener.activity.feedbackInput.getText().toString(), listener.activity.detailsInput.getText().toString(),
					AppUtils.getIPAddress(true), new FeedbackFallbackCallback(this));
		} catch (Throwable th) {
			
		}
	}
	
	@Override
	public final void success(String str, Response response) {
		listener.activity.progressDialog.dismiss();
		AppUtils.displayToad(listener.activity, "file uploaded");
	}

}

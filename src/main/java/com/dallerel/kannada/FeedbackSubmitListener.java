/*
 * Handles the Submit button of the SuggestSomething feedback screen. After validateInput passes,
 * it shows an "Uploading..." dialog and sends one of two requests. Without a picture path it first
 * checks the network, then the isSending flag, so only one text request runs at a time, and sends
 * feedback() with FeedbackResponseCallback. With a picture it sends feedback4mRating with the
 * image file, and FileUploadCallback handles the reply. Any exception dismisses the dialog.
 */
package com.dallerel.kannada;

import android.view.View;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;

import java.io.File;

import retrofit.mime.TypedFile;

final class FeedbackSubmitListener implements View.OnClickListener {
	final SuggestSomething activity;
	FeedbackSubmitListener(SuggestSomething suggestSomething) {
		activity = suggestSomething;
	}
	@Override
	public final void onClick(View view) {
		
		try {
			if (SuggestSomething.validateInput(activity)) {
				activity.progressDialog.setMessage("Uploading...");
				activity.progressDialog.show();
				TypedFile fileToSend = null;
				try {
					// When picturePath is null, a File with an empty path is built so fileToSend
					// is not null; the picturePath check below still routes to the text request.
					fileToSend = new TypedFile("image/*", activity.picturePath == null ? new File("") : new File(activity.picturePath));
				} catch (Throwable e) {
					
				}
				// without a picture the feedback is sent as plain text
				if (fileToSend == null || activity.picturePath == null) {
					if (!AppUtils.isNetworkAvailable(activity)) {
						AppUtils.displayToad(activity, activity.getString(R.string.no_internet));
						activity.progressDialog.dismiss();
					} else if (!activity.isSending) {
						activity.isSending = true;
						ServiceProvider.getJokeoService().feedback(AppUtils.getUserId(activity),
								"RateFeedBack", activity.feedbackInput.getText().toString(), activity.detailsInput.getText().toString(),
								AppUtils.getIPAddress(true), new FeedbackResponseCallback(this));
					} else {
						AppUtils.displayToad(activity, "Please wait.");
					}
				} else {
					ServiceProvider.getJokeoService().feedback4mRating(AppUtils.getUserId(activity), "RateFeedBack",
							activity.feedbackInput.getText().toString(), activity.detailsInput.getText().toString(),
							AppUtils.getIPAddress(true), fileToSend, new FileUploadCallback(this));
				}
			}
		} catch (Exception e) {
			activity.progressDialog.dismiss();
		}
	}
}

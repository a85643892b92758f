/*
 * Click handler for the feedback form. It checks the email, the feedback type and the feedback
 * text in that order, showing a message for the first one missing, then sends the form through the
 * service with a FeedbackCallback. The activity's isSubmitting flag blocks a second request until
 * the callback clears it.
 */
package com.dallerel.kannada;

import android.view.View;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;

final class FeedbackSubmitListener2 implements View.OnClickListener {
     final FeedBackActivity activity;

    FeedbackSubmitListener2(FeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
        
    }

    public final void onClick(View view) {
        String feedbackType = activity.feedbackTypeSpinner.getSelectedItem().toString();
        // Each text field is checked twice: first for an empty box, then for text made only of
        // spaces, e.g. "   " trims to empty and asks for the email again.
        if (activity.emailEditText.length() == 0) {
            FeedBackActivity.showMessage(activity, "Enter Email Address");
        } else if (activity.emailEditText.getText().toString() == null || "".equals(activity.emailEditText.getText().toString().trim())) {
             FeedBackActivity.showMessage(activity, "Enter Email Address");
        } else if ("Select".equals(feedbackType)) {
            FeedBackActivity.showMessage(activity, "Select feedback type");
        } else if (activity.feedbackEditText.length() == 0) {
            FeedBackActivity.showMessage(activity, "Enter feedback");
        } else if (activity.feedbackEditText.getText().toString() == null || "".equals(activity.feedbackEditText.getText().toString().trim())) {
            FeedBackActivity.showMessage(activity, "Enter feedback");
        } else {
            // The label changes before the network check; the offline branch sets it back to SEND.
            activity.submitButton.setText(activity.getString(R.string.title_processing));
            if (AppUtils.isNetworkAvailable(activity)) {
                if (!activity.isSubmitting) {
                    activity.isSubmitting=true;
                    ServiceProvider.getJokeoService().feedback(AppUtils.getUserId(activity), activity.feedbackTypeSpinner.getSelectedItem().toString(), activity.feedbackEditText.getText().toString(), activity.emailEditText.getText().toString(), AppUtils.getIPAddress(true),new FeedbackCallback(this));
                } else {
                    FeedBackActivity.showMessage(activity, "Please wait.");
                }
            } else {
                activity.submitButton.setText("SEND");
                FeedBackActivity.showMessage(activity, activity.getString(R.string.no_internet));
            }
        }
    }
}

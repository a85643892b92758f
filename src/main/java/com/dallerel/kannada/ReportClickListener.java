/*
 * Validates the report form in ReportActivity and sends the report through the Jokeo service. The
 * checks run in order (email, report type, feedback), and the first problem found stops the send
 * with a toast. The button then shows a processing label. If the network is up and no report is
 * pending, isSending is set and the request goes out with a ReportCallback that later clears the
 * flag.
 */
package com.dallerel.kannada;

import android.view.View;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;

final class ReportClickListener implements View.OnClickListener {
    final ReportActivity activity;

    ReportClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String spinnerItem = activity.reportTypeSpinner.getSelectedItem().toString();
        // The length check catches an empty field; the following check also rejects
        // whitespace-only input such as "   ".
        if(activity.emailAddress.length() == 0) {
            activity.showToast("Enter Email Address");
            return;
        }
        if(activity.emailAddress.getText().toString() == null || "".equals(activity.emailAddress.getText().toString().trim())) {
            activity.showToast("Enter Email Address");
            return;
        }
        // "Select" is rejected as a report type, so a real entry must be chosen.
        if("Select".equals(spinnerItem)) {
            activity.showToast("Select feedback type");
            return;
        }

        if(activity.feedback.length() == 0) {
            activity.showToast("Enter feedback");
            return;
        }
        if(activity.feedback.getText().toString() == null || "".equals(activity.feedback.getText().toString().trim())) {
            activity.showToast("Enter feedback");
            return;
        } else {
            activity.sendButton.setText(activity.getString(R.string.title_processing));
            if(AppUtils.isNetworkAvailable(activity)) {
                // isSending blocks a second request while one is pending; in that case the button
                // keeps its processing label.
                if(!activity.isSending) {
                    activity.isSending = true;

                    // The selected spinner text is converted by AppUtils.getReportType, and
                    // activity.jokeId is sent with the report.
                    ServiceProvider.getJokeoService().report(AppUtils.getUserId(activity), AppUtils.getReportType(activity.reportTypeSpinner.getSelectedItem().toString()), activity.feedback.getText().toString(), AppUtils.getIPAddress(true), 0,  activity.jokeId, new ReportCallback(this));

                } else {
                    activity.showToast("Please wait.");
                }
            } else {
                // With no network no callback will run, so the label is reset here instead.
                activity.sendButton.setText("SEND");
                activity.showToast(activity.getString(R.string.no_internet));
            }
        }

    }
}

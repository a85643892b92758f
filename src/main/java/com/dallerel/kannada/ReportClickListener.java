package com.dallerel.kannada;

import android.view.View;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;

final class ReportClickListener implements View.OnClickListener {
    final ReportActivity activity;

    ReportClickListener(ReportActivity main) {
        activity = main;
    }

    @Override
    public final void onClick(View view) {
        String spinnerItem = activity.typeSpinner.getSelectedItem().toString();
        if(activity.emailInput.length() == 0) {
            activity.showMessage("Enter Email Address");
            return;
        }
        if(activity.emailInput.getText().toString() == null || "".equals(activity.emailInput.getText().toString().trim())) {
            activity.showMessage("Enter Email Address");
            return;
        }
        if("Select".equals(spinnerItem)) {
            activity.showMessage("Select feedback type");
            return;
        }

        if(activity.feedbackInput.length() == 0) {
            activity.showMessage("Enter feedback");
            return;
        }
        if(activity.feedbackInput.getText().toString() == null || "".equals(activity.feedbackInput.getText().toString().trim())) {
            activity.showMessage("Enter feedback");
            return;
        } else {
            activity.submitButton.setText(activity.getString(R.string.title_processing));
            if(AppUtils.isNetworkAvailable(activity)) {
                if(!activity.reportInProgress) {
                    activity.reportInProgress = true;

                    ServiceProvider.getJokeoService().report(AppUtils.getUserId(activity), AppUtils.getReportType(activity.typeSpinner.getSelectedItem().toString()), activity.feedbackInput.getText().toString(), AppUtils.getIPAddress(true), 0,  activity.reportId, new ReportCallback(this));

                } else {
                    activity.showMessage("Please wait.");
                }
            } else {
                activity.showMessage(activity.getString(R.string.no_internet));
            }
        }

    }
}

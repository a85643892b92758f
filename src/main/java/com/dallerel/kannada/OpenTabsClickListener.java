/*
 * Click handler that leaves the update notification screen by opening the tabs activity, then
 * finishing the notification activity.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.view.View;

final class OpenTabsClickListener implements View.OnClickListener {
	final AppUpdateNotificationActivity activity;

	OpenTabsClickListener(AppUpdateNotificationActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		// CLEAR_TOP removes any activities above an existing tabs activity in the task instead of
		// stacking another copy.
		activity.startActivity(new Intent(activity, JokeoTabsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.finish();
	}
}

package com.dallerel.kannada;

import android.content.Intent;
import android.view.View;

final class OpenTabsClickListener implements View.OnClickListener {
	final AppUpdateNotificationActivity activity;

	OpenTabsClickListener(AppUpdateNotificationActivity ofInstance) {
		this.activity = ofInstance;
	}


	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, JokeoTabsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.finish();
	}
}

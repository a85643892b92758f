/*
 * Opened from an update push message. It tells the user that a new version is out; its button's
 * OpenTabsClickListener opens the joke tabs and closes this screen.
 */
package com.dallerel.kannada;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class AppUpdateNotificationActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_update_notification);

		findViewById(R.id.openTabsButton).setOnClickListener(new OpenTabsClickListener(this));
	}
}

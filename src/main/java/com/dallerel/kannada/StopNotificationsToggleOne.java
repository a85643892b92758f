/*
 * Sends the first notification switch to updateNotificationSetting with type "1". Checking it
 * sends value "0" and unchecking sends "1", so the value sent is the opposite of the checked
 * state.
 */
package com.dallerel.kannada;

import android.widget.CompoundButton;

final class StopNotificationsToggleOne implements CompoundButton.OnCheckedChangeListener {
	final StopNotificationsActivity activity;
	
	StopNotificationsToggleOne(StopNotificationsActivity stopNotificationsActivity) {
		activity = stopNotificationsActivity;
	}
	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if (isChecked) {
			activity.updateNotificationSetting("0", "1");
		} else {
			activity.updateNotificationSetting("1", "1");
		}
	}
}

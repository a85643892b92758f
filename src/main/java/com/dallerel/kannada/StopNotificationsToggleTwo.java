/*
 * Sends the second notification switch to updateNotificationSetting with type "2". Checking it
 * sends value "0" and unchecking sends "1", so the value sent is the opposite of the checked
 * state.
 */
package com.dallerel.kannada;

import android.widget.CompoundButton;

final class StopNotificationsToggleTwo implements CompoundButton.OnCheckedChangeListener {
	final StopNotificationsActivity activity;

	StopNotificationsToggleTwo(StopNotificationsActivity stopNotificationsActivity) {
		activity = stopNotificationsActivity;
	}
	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if (isChecked) {
			activity.updateNotificationSetting("0", "2");
		} else {
			activity.updateNotificationSetting("1", "2");
		}
	}
}

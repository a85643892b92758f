/*
 * Sends the third notification switch to updateNotificationSetting with type "3". Checking it
 * sends value "0" and unchecking sends "1", so the value sent is the opposite of the checked
 * state.
 */
package com.dallerel.kannada;

import android.widget.CompoundButton;

final class StopNotificationsToggleThree implements CompoundButton.OnCheckedChangeListener {
	final StopNotificationsActivity activity;

	StopNotificationsToggleThree(StopNotificationsActivity stopNotificationsActivity) {
		activity = stopNotificationsActivity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if (isChecked) {
			activity.updateNotificationSetting("0", "3");
		} else {
			activity.updateNotificationSetting("1", "3");
		}
	}
}

/*
 * Three toggles stop the like (type 1), reply (type 2) and product (type 3) notifications. Each
 * starts from its stored preference, where "0" means stopped, and a change goes to the service's
 * stopNotifications call; NotificationPrefCallback stores the new value once the server accepts it.
 */
package com.dallerel.kannada;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.gcm.PreferenceKeys;
import com.dallerel.kannada.util.AppUtils;

public class StopNotificationsActivity extends ActionBarActivity {
	private AppUtils adManager = new AppUtils();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stop_notifications);

		// The stored values are set before the listeners, so opening the screen sends nothing.
		CompoundButton likesToggle = (CompoundButton) findViewById(R.id.stopLikesToggle);
		likesToggle.setChecked("0".equals(AppUtils.getDataFromPref(this, PreferenceKeys.NOTIFY_LIKES)));
		likesToggle.setOnCheckedChangeListener(new StopNotificationsToggleOne(this));

		CompoundButton commentsToggle = (CompoundButton) findViewById(R.id.stopCommentsToggle);
		commentsToggle.setChecked("0".equals(AppUtils.getDataFromPref(this, PreferenceKeys.NOTIFY_COMMENTS)));
		commentsToggle.setOnCheckedChangeListener(new StopNotificationsToggleTwo(this));

		CompoundButton productsToggle = (CompoundButton) findViewById(R.id.stopProductsToggle);
		productsToggle.setChecked("0".equals(AppUtils.getDataFromPref(this, PreferenceKeys.NOTIFY_DAILY_JOKE_PREF)));
		productsToggle.setOnCheckedChangeListener(new StopNotificationsToggleThree(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		adManager.loadActionBarOnResume(this, "Stop Notifications Screen");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sends all four settings, the stored ones ("1" when none is stored) with value put in place of
	 * the one that type names.
	 */
	final void updateNotificationSetting(String value, String type) {
		if (!AppUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_internet));
			return;
		}
		String notifyLikes = storedValue(PreferenceKeys.NOTIFY_LIKES);
		String notifyComments = storedValue(PreferenceKeys.NOTIFY_COMMENTS);
		String products = storedValue(PreferenceKeys.NOTIFY_DAILY_JOKE_PREF);
		if ("1".equals(type)) {
			notifyLikes = value;
		} else if ("2".equals(type)) {
			notifyComments = value;
		} else {
			products = value;
		}
		ServiceProvider.getJokeoService().stopNotifications(
				AppUtils.getEncIdForSettings(notifyLikes, notifyComments, products, storedValue(PreferenceKeys.SHOW_NSFW), this),
				new NotificationPrefCallback(this, type, value));
	}

	private String storedValue(String key) {
		String value = AppUtils.getDataFromPref(this, key);
		return value == null ? "1" : value;
	}

	final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}

/*
 * Saves a notification preference locally only after the server confirms it. The type chooses the
 * key: "1" saves to "n_l", "2" to "n_c", and any other type to "n_dj_p", each with the value sent.
 * An "sc" of "N" shows "Not Updated". Failures and unparseable replies change nothing.
 */
package com.dallerel.kannada;

import com.dallerel.kannada.util.AppUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NotificationPrefCallback implements Callback<String> {
	private final String type;
	final StopNotificationsActivity activity;
	private final String value;

	NotificationPrefCallback(StopNotificationsActivity stopNotificationsActivity, String type, String value) {
		activity = stopNotificationsActivity;
		this.type = type;
		this.value = value;
	}
	
	@Override
	public final void failure(RetrofitError error) {
		
	}
	
	@Override
	public final void success(String output, Response response) {
		try {
			JSONObject jsonObject = new JSONObject(output);
			if (jsonObject.getString("sc").equals("Y")) {
				if (type.equals("1")) {
					AppUtils.storeDataInPref(activity, "n_l", value);
				} else if (type.equals("2")) {
					AppUtils.storeDataInPref(activity, "n_c", value);
				} else {
					AppUtils.storeDataInPref(activity, "n_dj_p", value);
				}
			} else if (jsonObject.getString("sc").equals("N")) {
				activity.showToast("Not Updated");
			}
		} catch (Exception e) {
			
		}
	}
}

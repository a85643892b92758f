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

	NotificationPrefCallback(StopNotificationsActivity stopNotificationsActivity, String str, String str2) {
		activity = stopNotificationsActivity;
		type = str;
		value = str2;
	}
	
	@Override
	public final void failure(RetrofitError error) {
		
	}
	
	@Override
	public final void success(String str, Response response) {
		try {
			JSONObject jSONObject = new JSONObject(str);
			if (jSONObject.getString("sc").equals("Y")) {
				if (type.equals("1")) {
					AppUtils.storeDataInPref(activity, "n_l", value);
				} else if (type.equals("2")) {
					AppUtils.storeDataInPref(activity, "n_c", value);
				} else {
					AppUtils.storeDataInPref(activity, "n_dj_p", value);
				}
			} else if (jSONObject.getString("sc").equals("N")) {
				activity.showToast("Not Updated");
			}
		} catch (Exception e) {
			
		}
	}
}

/*
 * Handles the ads request made during the splash screen. A non-blank reply whose "non" field is
 * not "Y" has its "adsList" array saved through AppUtils.setAdsInfo, and a reply that cannot be
 * parsed shows a please-try-later toast. After success or failure alike, the splash activity opens
 * JokeoTabsActivity and finishes, so startup always moves on once this reply arrives.
 */
package com.dallerel.kannada;

import android.content.Intent;

import com.dallerel.kannada.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class AdsInfoCallback implements Callback<String> {
	final SplashScreenThread holder;
	AdsInfoCallback(SplashScreenThread splashThread) {
		holder = splashThread;
	}

	@Override
	public final void success(String output, Response response) {
		if (!(output == null || "".equals(output.trim()))) {
			try {
				JSONObject jsonObject = new JSONObject(output);
				// A reply without a "non" key throws here and lands in the outer catch, which
				// shows the toast.
				if (!"Y".equals(jsonObject.getString("non")))
					try {
						JSONArray adsList = jsonObject.getJSONArray("adsList");							
						// A missing or malformed "adsList" is ignored, and no ads info is saved.
						AppUtils.setAdsInfo(holder.activity, adsList.toString());
					} catch (Exception exception) {
						
					}
			} catch (Exception exception) {
				AppUtils.displayToad(holder.activity, holder.activity.getString(R.string.please_try_after_some_time));
			}
		}
		
		holder.activity.startActivity(new Intent(holder.activity, JokeoTabsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		holder.activity.finish();
	}

	@Override
	public final void failure(RetrofitError error) {
		holder.activity.startActivity(new Intent(holder.activity, JokeoTabsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		holder.activity.finish();
	}
}

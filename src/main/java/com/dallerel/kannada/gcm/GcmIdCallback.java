/*
 * Handles the server's reply to storing a GCM id: the id is saved through AppUtils only when the
 * JSON reply has "updated" equal to "Y", and an empty id is saved otherwise, including on network
 * failure.
 */
package com.dallerel.kannada.gcm;

import android.content.Context;

import com.dallerel.kannada.util.AppUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class GcmIdCallback implements Callback<String> {

	private final String gcmId;
	private final Context context;
	final GcmIdRegistrar registrar;

	GcmIdCallback(GcmIdRegistrar registrar, String gcmId, Context context) {

		this.registrar = registrar;
		this.gcmId = gcmId;
		this.context = context;
	}

	@Override
	public final void failure(RetrofitError error) {

		AppUtils.storeRegistrationId("", context);
	}

	@Override
	public final void success(String json, Response response) {

		try {

			JSONObject jsonObj = new JSONObject(json);

			// A reply without "updated", or text that is not JSON, throws and lands in the catch.
			String updated = jsonObj.getString("updated");

			if ("Y".equals(updated)) {

				AppUtils.storeRegistrationId(gcmId, context);

			} else {

				AppUtils.storeRegistrationId("", context);
			}

		} catch (Exception e) {

			AppUtils.storeRegistrationId("", context);
		}

	}

}

/*
 * Sends a GCM id to the server from its constructor, paired with the stored server device id, and
 * does nothing when that device id is null or blank; GcmIdCallback stores the outcome.
 */
package com.dallerel.kannada.gcm;

import android.content.Context;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.service.JokeoService;
import com.dallerel.kannada.util.AppUtils;

public final class GcmIdRegistrar {

	public GcmIdRegistrar(String gcmId, Context context) {

		String deviceId = AppUtils.getDeviceId4mServer(context);

		if (deviceId == null

				|| "".equals(deviceId.trim())) {

			return;
		}

		JokeoService service = ServiceProvider.getJokeoService();

		service.storeGcmId(deviceId, gcmId, new GcmIdCallback(this, gcmId,
				context));
	}
}

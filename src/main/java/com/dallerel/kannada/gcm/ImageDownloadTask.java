/*
 * Downloads the picture at the payload's "url" on an AsyncTask background thread and passes the
 * decoded Bitmap, or null on any failure, to the service's showBigPictureNotification, so a text
 * notification still follows when the image cannot be fetched.
 */
package com.dallerel.kannada.gcm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

final class ImageDownloadTask extends AsyncTask<Void, Void, Bitmap> {

	final GCMNotificationIntentService service;
	private final JSONObject payload;

	ImageDownloadTask(GCMNotificationIntentService service, JSONObject payload) {

		this.service = service;
		this.payload = payload;
	}

	@Override
	protected final Bitmap doInBackground(Void... params) {

		Bitmap result = null;

		InputStream is = null;

		try {

			URL url = new URL(payload.getString("url"));

			URLConnection connection = url.openConnection();

			is = connection.getInputStream();

			// decodeStream returns null when the downloaded bytes are not a decodable image.
			result = BitmapFactory.decodeStream(is);

		} catch (Exception e) {

		} finally {

			try {

				if (is != null) {

					is.close();

					is = null;
				}

			} catch (Exception e) {

			}
		}

		return result;
	}

	@Override
	protected final void onPostExecute(Bitmap result) {

		try {

			service.showBigPictureNotification(result, payload);

		} catch (Exception e) {

		}
	}

}

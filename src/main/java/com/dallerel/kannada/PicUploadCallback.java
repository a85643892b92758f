/*
 * Completes a funny-pic upload for UploadFunnyPicActivity. If "write" is "S", it closes the
 * activity, shows a success toast and, for a usable jokeId, opens JokeView on that joke. A network
 * failure, any other "write" value or a parse error resets the button to "Upload Pic" and shows an
 * error toast. Cached image files are removed in every case.
 */
package com.dallerel.kannada;

import android.content.Intent;

import com.dallerel.kannada.util.ImageUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class PicUploadCallback implements Callback<String> {
	final UploadFunnyPicActivity activity;
	
	PicUploadCallback(UploadFunnyPicActivity uploadFunnyPicActivity) {
		activity = uploadFunnyPicActivity;
	}
	
	@Override
	public final void failure(RetrofitError error) {
		activity.dismissUploadProgress();
		activity.uploadButton.setText("Upload Pic");
		activity.showToast("Unable to upload pic.");
		ImageUtils.removeCacheFiles(activity.context);	
	}
	
	@Override
	public final void success(String str, Response response) {
		try {
			JSONObject jsonObject = new JSONObject(str);
			if ("S".equals(jsonObject.getString("write"))) {
				activity.finish();
				activity.showToast("Pic uploaded successfully.");
				String jokeId = jsonObject.getString("jokeId");
				// A jokeId that is null, "null" in any letter case, blank or "-1" counts as no
				// joke to open, so only the toast appears.
				if (jokeId != null && !"null".equalsIgnoreCase(jokeId.trim()) && !"".equals(jokeId.trim()) && !"-1".equals(jokeId.trim())) {
					Intent intent = new Intent(activity, JokeView.class);
					intent.putExtra("refid", jokeId);
					intent.putExtra("replyType", "0");
					activity.startActivity(intent);
				}				
			} else {
				activity.dismissUploadProgress();
				activity.uploadButton.setText("Upload Pic");
				activity.showToast("Unable to upload pic.");
			}		
					
		} catch (Exception e) {
			try {
				activity.dismissUploadProgress();
				activity.uploadButton.setText("Upload Pic");
				activity.showToast("Unable to upload pic.");
				
			} catch (Exception exception) {
				
			}
		}
		ImageUtils.removeCacheFiles(activity.context);
	}
}

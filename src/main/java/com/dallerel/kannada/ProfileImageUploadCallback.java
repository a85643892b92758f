/*
 * Reports a profile image upload result and removes the cached image files on every outcome. A
 * reply whose write field is "S" stores the returned lurl as the profile's image URL and persists
 * it through AppUtils. A parse error or missing field shows a failure toast.
 */
package com.dallerel.kannada;

import android.widget.Toast;

import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.ImageUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProfileImageUploadCallback implements Callback<String>
{

	final MyProfile profile;
	ProfileImageUploadCallback(MyProfile profile)
	{
		this.profile = profile;
	}
	@Override
	public void failure(RetrofitError error) 
	{
		Toast.makeText(this.profile, "Unable to upload image.", Toast.LENGTH_LONG).show();
		ImageUtils.removeCacheFiles(this.profile);
	}

	@Override
	public void success(String output, Response response) 
	{
		try{
			String msg = new StringBuilder(String.valueOf(output)).append("  json").toString();
			JSONObject json = new JSONObject(output);
			// Any other write value shows no toast and keeps the old image URL.
			if("S".equals(json.getString("write")))
			{
				this.profile.showToast("Image Uploaded Successfully.");
				this.profile.imageUrl = json.getString("lurl");
				AppUtils.storeUserLinkURL(this.profile.imageUrl, this.profile);
			}
		}catch(Exception ex){
			this.profile.showToast("Unable to upload image.");
		}
		ImageUtils.removeCacheFiles(this.profile);
	}

}

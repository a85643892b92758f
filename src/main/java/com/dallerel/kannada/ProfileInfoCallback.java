/*
 * Fills the profile screen's name from locally stored user data and its counts line from the
 * server's posts and favorites numbers. Any parse or lookup failure leaves the views unchanged.
 * Example: posts 3 and favorites 7 display as "3 Posts & 7 Favorites".
 */
package com.dallerel.kannada;

import android.widget.TextView;

import com.dallerel.kannada.util.AppUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProfileInfoCallback implements Callback<String>
{
	final MyProfile profile;
	ProfileInfoCallback(MyProfile profile)
	{
		this.profile = profile;
	}

	@Override
	public void failure(RetrofitError error) {

	}

	@Override
	public void success(String output, Response response) {
		try
		{

			JSONObject jsonObject=new JSONObject(output);
			TextView username=(TextView)profile.findViewById(R.id.name);
			username.setText(AppUtils.getUserName(profile));
			TextView myProfileCounts=(TextView)profile.findViewById(R.id.myProfileCounts);
			myProfileCounts.setText(String.valueOf(jsonObject.getInt("posts"))+" Posts & "+jsonObject.getInt("favorites")+" Favorites");
		}catch(Exception ex){

		}
	}


}

/*
 * Handles a profile request whose reply, success or failure, leaves the profile and its screen
 * unchanged.
 */
package com.dallerel.kannada;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProfileLogCallback implements Callback<String>
{

	final MyProfile profile;
	ProfileLogCallback(MyProfile profile){
		this.profile = profile;
	}
	@Override
	public void failure(final RetrofitError error) {
	}

	@Override
	public void success(final String output, final Response response) 
	{
        String output2 = new StringBuilder(String.valueOf(output)).toString();

	}

}

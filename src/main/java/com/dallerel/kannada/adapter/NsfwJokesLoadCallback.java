/*
 * Handles the reply to a request for the next page of NSFW jokes: it bumps a load counter in
 * JokeCache, parses the JSON body, appends each joke to the NSFW cache and redraws the adapter. It
 * clears the adapter's loadingMore flag on failure or when exactly ten jokes arrive.
 */
package com.dallerel.kannada.adapter;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.JokeCache;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NsfwJokesLoadCallback implements Callback<String> {

	final NsfwFullScreenAdapter adapter;
	NsfwJokesLoadCallback(NsfwFullScreenAdapter adapter){
		this.adapter=adapter;
	}
	@Override
	public void success(String jokeJson, Response response) {
		try {
			// If the counter update throws, the reply is dropped before any parsing.
			JokeCache.incrementLoadedOnceForNsfw("FullScreenJokeViewAdapterForNsfw::169");
		} catch (Exception e) {
			return;
		}
		try {

			if (jokeJson == null || "".equals(jokeJson.trim())) {
				return;
			}
			JSONObject tempJSONObject = new JSONObject(jokeJson);
			// A missing "non" or "jokesList" key makes getString or getJSONArray throw, which the
			// catch below swallows, so nothing is added and loadingMore keeps its value.
			if ("Y".equals(tempJSONObject.getString("non"))) {
				return;
			}
			JSONArray jsonArray = tempJSONObject.getJSONArray("jokesList");
			if(jsonArray.length()==10){
				// a full page came back: clear the adapter's loadingMore flag
				adapter.loadingMore = false;
			}
			

			for (int i = 0; i < jsonArray.length(); i++) {
				// get the json arrays
				JSONArray jsonArraySub = jsonArray.getJSONArray(i);

				// convert the array into a joke item
				JokeItem tempJokesRowItem = new JokeItem(jsonArraySub);
				JokeCache.addJokeItemForNsfw(tempJokesRowItem);
			}


			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			// ignore
		}
	}

	@Override
	public void failure(RetrofitError err) {
		adapter.loadingMore = false;
	}
	
	
}

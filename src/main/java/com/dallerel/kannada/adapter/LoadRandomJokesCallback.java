/*
 * Receives the next batch of random jokes requested by RandomFullScreenAdapter. It first bumps
 * JokeCache's loaded-once counter and then parses the JSON body, stopping if the non flag is Y.
 * Each entry of jokesList is appended to the cache in order as a JokeItem, and the adapter is then
 * told its count changed.
 */
package com.dallerel.kannada.adapter;

import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.JokeCache;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LoadRandomJokesCallback implements Callback<String>{
	
	final RandomFullScreenAdapter adapter;
	LoadRandomJokesCallback(RandomFullScreenAdapter fullScreenAdapter){
		this.adapter = fullScreenAdapter;
	}
	/**
	 * A failure clears loadingMore, so the next qualifying instantiateItem call asks again.
	 */
	@Override
	public final void failure(RetrofitError error) {
		adapter.loadingMore = false;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public final void success(String response, Response httpResponse) {

		try {
		  // Counted before the body is checked, so empty or unparseable replies still count; if
		  // the increment throws, nothing else runs.
		  JokeCache.incrementLoadedOnceForRandom("FullScreenJokeViewAdapterForRandom::169"); 
		} catch (Exception e) {  return; }
		
		try {
			if (response == null) { return; }
			if("".equals(response.trim())){
				return;
			}
			
			JSONObject json;
			try {
				json = new JSONObject(response);
			} catch (Exception e) {return;}
					     
			String noMoreJokes = json.getString("non");
			if ("Y".equals(noMoreJokes)) {
				return;
			}
			
			JSONArray jokesArray = json.getJSONArray("jokesList");

			// A batch of exactly 10 clears the adapter's loadingMore flag; other sizes leave it as
			// it is.
			if (jokesArray.length() == 10){
				adapter.loadingMore = false;
			}

			int currPos = 0;
			JSONArray item = null;

		   // Each entry is itself a JSON array read by JokeItem's constructor; a malformed one
		   // ends the loop through the catch, keeping items already added but skipping the adapter
		   // notification.
		   while(true) {
			if (currPos >= jokesArray.length()) {
				break;
			}

			item = jokesArray.getJSONArray(currPos);
			JokeCache.addJokeItemForRandom(new JokeItem(item));
			currPos++;
		   }
			  
			adapter.notifyDataSetChanged();
		} catch (Exception e) {return;}

	}
}

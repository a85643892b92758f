package com.dallerel.kannada.adapter;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.JokeCache;

final class LatestJokesCallback implements Callback<String> {

	final LatestFullScreenAdapter adapter;
	
	LatestJokesCallback(final LatestFullScreenAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void success(String body, Response response) {
		/*
		 * Increment the loaded-once counter for latest jokes.
		 */
		try {
			JokeCache.incrementLoadedOnceForLatest("FullScreenJokeViewAdapterForLatest::169");
		}
		catch(Exception e) {
			return;
		}
		
		//Check response to ensure all good.
		try {
			if(null == body || "".equals(body.trim())) {
				return;
			}
			else {
				JSONObject jsonObject = new JSONObject(body);
				//proceed unless "non" is Y
				if(!"Y".equals(jsonObject.getString("non"))) {
					/*
					 * get the jokesList object from the response.
					 */
					JSONArray jokesListResponseJsonArray = jsonObject.getJSONArray("jokesList");
					
					if(jokesListResponseJsonArray.length() == 10) {
						try {
							adapter.loadingMore = false;
						}catch(Exception e) {
							
						}
					}
					/*
					 * loop and add items to the joke cache
					 */
					for(int counter = 0; counter < jokesListResponseJsonArray.length(); counter ++){
						JokeItem aJokesRowItem = new JokeItem(jokesListResponseJsonArray.getJSONArray(counter));
						JokeCache.addJokeItemForLatest(aJokesRowItem);
					}
					
					adapter.notifyDataSetChanged();
					
					return;
				}else {
					return;
				}
			}
		}catch(Exception e) {
			return;
		}
	}
	
	 /**
     * A failure lets the adapter ask again.
     */
	@Override
	public void failure(RetrofitError error) {
		adapter.loadingMore = false;
	}

}

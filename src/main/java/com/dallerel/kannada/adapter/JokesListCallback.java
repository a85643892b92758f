/*
 * Handles the Retrofit reply for another page of text jokes: it parses the JSON body, appends each
 * joke to JokeCache and calls notifyDataSetChanged on the owning FullScreenJokeViewAdapterForText.
 * It clears that adapter's loadingMore flag on failure or when the page holds exactly ten jokes.
 */
package com.dallerel.kannada.adapter;

import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.JokeCache;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class JokesListCallback implements Callback<String> {
	final FullScreenJokeViewAdapterForText adapter;
	
	JokesListCallback(FullScreenJokeViewAdapterForText adapter) {
		this.adapter = adapter;
	}
		@Override
		public final void failure(RetrofitError error) {
			// Failure and a ten-item page are the only outcomes that reset loadingMore; every
			// other path leaves it as it was.
			adapter.loadingMore = false;
		}
		@Override
		public final void success(String body, Response response) {
			try
			{
				// Counted before any check, so empty or rejected bodies are counted too.
				JokeCache.incrementLoadedOnceForText("FullScreenJokeViewAdapterForText::169");
				if(body == null || "".equals(body.trim()))
					return;
				JSONObject  rootObject = new JSONObject(body);
				// getString throws if "non" is absent; the catch swallows it and nothing is added.
				String nonStatus = rootObject.getString("non");
				if("Y".equals(nonStatus))
					return;
				JSONArray jokesArray = rootObject.getJSONArray("jokesList");
				// A full page of ten jokes was received
				if(jokesArray.length() == 10) 
					adapter.loadingMore = false; 
				// Each entry is itself a JSON array, handed whole to the JokeItem constructor; a
				// non-array entry throws and stops the loop, skipping notifyDataSetChanged.
				for(int  i = 0 ; i < jokesArray.length() ; i++)
				{
					JSONArray  jokesArrayIn = jokesArray.getJSONArray(i);
					JokeCache.addJokeItemForText(new JokeItem(jokesArrayIn));
				}
				adapter.notifyDataSetChanged();
			}
			catch(Exception e)
			{
				
			}
		}
}

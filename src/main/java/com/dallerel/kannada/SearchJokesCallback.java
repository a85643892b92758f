/*
 * Appends one page of search results to the search list in JokeCache and refreshes the search
 * adapter. The activity's isLoading flag is cleared on failure, or when exactly ten results
 * arrive; shorter pages leave it set. Blank bodies and "Y" replies add nothing, but the response
 * is still counted and the progress bar hidden.
 */
package com.dallerel.kannada;

import android.view.View;

import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.JokeCache;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SearchJokesCallback implements Callback<String>
{
	final SearchJokesScrollListener scrollListener;

	SearchJokesCallback(SearchJokesScrollListener scrollListener)
	{
		this.scrollListener = scrollListener;
	}


	@Override
	public void failure(final RetrofitError error) {
		scrollListener.activity.isLoading = false;
		scrollListener.activity.progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void success(final String output, final Response response) 
	{
		try {
			JokeCache.incrementLoadedOnceForSearch();
			if (output != null) {

				try{
					if (!"".equals(output.trim())) {
						JSONObject jsonObject = new JSONObject(output);
						if("Y".equals(jsonObject.getString("non"))){
							// no more jokes to load
						}else{
							JSONArray jsonArray = jsonObject.getJSONArray("jokesList");
							if (jsonArray.length() == 10) 
								scrollListener.activity.isLoading = false;
							for (int index = 0; index < jsonArray.length(); index++) {
								JSONArray json = jsonArray.getJSONArray(index);
								JokeItem item = new JokeItem(json);
								JokeCache.addJokeItemForSearch(item);
							}
							// If the search adapter is missing, the inner catch absorbs the
							// exception and the progress bar is still hidden.
							JokeCache.getJokeAdapterForSearch().notifyDataSetChanged();

						}


					}

				}catch(Exception ex1){

				}
			} 
			scrollListener.activity.progressBar.setVisibility(View.INVISIBLE);
		} catch (Exception ex) {
		}
	}


}

/*
 * Handles the server reply for a page of the user's own posts. Each row is turned into a JokeItem,
 * appended to the posts list in JokeCache, and then the fragment adapter and the full-screen posts
 * adapter are refreshed. The loading flag is cleared on failure, or on success only when exactly
 * ten rows arrive.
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

final class PostsCallback implements Callback<String>
{
	final MyPostsFragment fragment;
	PostsCallback(MyPostsFragment fragment)
	{ this.fragment = fragment; }
	
	@Override
	public void failure(final RetrofitError error) {
		fragment.loading = false;
		try {
			fragment.progressBar.setVisibility(View.GONE);
		} catch (Exception ex) {
		}
	}

	@Override
	public void success(final String output, final Response response) 
	{
		try {
			
			String msg = "output after calling readJokesPostedByUser::::::"+output;
			// The reply is counted before any parsing, so blank or malformed bodies are counted
			// too.
			JokeCache.incrementLoadedOnceForPosts();
			if(output != null)
			{
				try{
					if(!"".equals(output.trim())){
						JSONObject jsonObject = new JSONObject(output);
						if("Y".equals(jsonObject.getString("non"))){
							// no more jokes to load
						}else{
							JSONArray jsonArray = jsonObject.getJSONArray("jokesList");
							// A shorter page keeps loading set after this reply.
							if (jsonArray.length() == 10) 
								fragment.loading = false;
							for (int index = 0; index < jsonArray.length(); index++) {
								JSONArray json = jsonArray.getJSONArray(index);
								JokeItem item = new JokeItem(json);
								JokeCache.addJokeItemForPosts(item);
							}
							fragment.adapter.notifyDataSetChanged();
							JokeCache.getFullScreenJokeViewAdapterForPosts().notifyDataSetChanged();
						}

					}
				}catch(Exception ex){
				}
			}
			fragment.progressBar.setVisibility(View.GONE);
		} catch (Exception ex) {
		}
	}

}

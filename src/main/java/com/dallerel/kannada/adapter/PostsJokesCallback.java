/*
 * Handles a page of the user's posted jokes requested by PostsFullScreenAdapter. After counting
 * the load in JokeCache, it parses the body and stops on an empty body or a "non" value of "Y".
 * Otherwise it appends each "jokesList" entry to the posts cache as a JokeItem and refreshes the
 * adapter. A network failure lets the adapter ask again.
 */
package com.dallerel.kannada.adapter;

import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.JokeCache;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class PostsJokesCallback implements Callback<String> {

    final PostsFullScreenAdapter fullScreenAdapter;

    PostsJokesCallback(PostsFullScreenAdapter adapter) {
        fullScreenAdapter = adapter;
    }


    @Override
    public void failure(final RetrofitError error) {
        fullScreenAdapter.loadingMore = false;
    }

    @Override
    public void success(final String body, final Response response) {

        JokeItem jokesRowItem;
        try
        {
            JokeCache.incrementLoadedOnceForPosts();    
        }
        catch(Exception ex)
        {
            // A failure while counting the load drops the whole response.
            return;    
        }
        try
        {
            
            if(body == null || ("".equals(body.trim()))){
                return;
            }
            JSONObject rootObject = new JSONObject(body);

            if("Y".equals(rootObject.getString("non"))){
                return;
            }
            
            JSONArray jokesJSONArray = rootObject.getJSONArray("jokesList");
            
            // Exactly 10 entries clear the adapter's loadingMore flag; fewer entries leave it
            // unchanged.
            if(jokesJSONArray.length()==10){

                fullScreenAdapter.loadingMore = false;
            }
            
            for (int i = 0; i < jokesJSONArray.length(); i++) {
                // Each entry is itself a JSON array handed to JokeItem. A malformed entry throws
                // and stops the loop, and the refresh is skipped while items already added stay in
                // the cache.
                jokesRowItem = new JokeItem(jokesJSONArray.getJSONArray(i));
                JokeCache.addJokeItemForPosts(jokesRowItem);
            }
            
            fullScreenAdapter.notifyDataSetChanged();
        }
        
        catch(Exception ex)
        {
            
        }

    }

}

/*
 * Handles a page of popular jokes from the server. It first counts the load in the shared joke
 * cache, then parses the JSON body. Each entry of "jokesList" is appended to the cache as a
 * JokeItem, and the pager adapter is told to refresh. A network failure clears the adapter's
 * loadingMore flag, so it asks again.
 */
package com.dallerel.kannada.adapter;

import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.JokeCache;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class PopularJokesCallback implements Callback<String> {

    final PopularJokePagerAdapter adapter;

    PopularJokesCallback(PopularJokePagerAdapter popularJokePagerAdapter) {
        adapter = popularJokePagerAdapter;
    }


    @Override
    public void failure(final RetrofitError error) {
        adapter.loadingMore = false;
    }

    @Override
    public void success(final String body, final Response response) {

        JokeItem jokesRowItem;
        try
        {
            // If counting the load fails, the response is dropped before any parsing.
            JokeCache.incrementLoadedOnceForPopular("FullScreenJokeViewAdapterForPopular::169");   
        }
        catch(Exception ex)
        {
            return;    
        }
        try
        {
            
            if(body == null || ("".equals(body.trim()))){
                return;
            }
            JSONObject rootObject = new JSONObject(body);

            // A "non" value of "Y" ends processing with nothing added. A missing "non" key throws,
            // and the outer catch swallows it.
            if("Y".equals(rootObject.getString("non"))){
                return;
            }
            
            JSONArray jokesJSONArray = rootObject.getJSONArray("jokesList");
            
            // A full page of exactly 10 entries clears loadingMore; a shorter page leaves it as it
            // was.
            if(jokesJSONArray.length()==10){

                adapter.loadingMore = false;
            }
            
            for (int i = 0; i < jokesJSONArray.length(); i++) {
                jokesRowItem = new JokeItem(jokesJSONArray.getJSONArray(i));
                JokeCache.addJokeItemForPopular(jokesRowItem);
            }
            
            // Reached only when every entry parsed. An exception partway leaves the earlier items
            // in the cache without a refresh.
            adapter.notifyDataSetChanged();
        }
        
        catch(Exception ex)
        {
            
        }

    }

}

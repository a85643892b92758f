/*
 * Handles the reply to a request for more favourite jokes. It parses the JSON body, appends each
 * entry to JokeCache as a JokeItem and tells the pager adapter to refresh.
 */
package com.dallerel.kannada.adapter;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.JokeCache;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class FavoritesJokesLoadCallback
  implements Callback<String>
{
  final FavoritesJokePagerAdapter adapter;
  
  FavoritesJokesLoadCallback(FavoritesJokePagerAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void failure(RetrofitError error) {
    // Clearing the flag lets the next page build near the end send the request again.
    this.adapter.loadingMore = false;
  }
  
  @Override
  public final void success(String body, Response response)
  {
    try
    {
      // The cache's loaded-once counter is bumped before parsing; if that throws, nothing else
      // runs and loadingMore stays set.
      JokeCache.incrementLoadedOnceForFavorites();
    }
    catch (Exception e)
    {
      return;
    }
    try
    {
      if ((body != null) && (!"".equals(body.trim())))
      {
        JSONObject result = new JSONObject(body);
        // When "non" is "Y", or the body is empty or blank, nothing is added and loadingMore stays
        // true, which stops the adapter from fetching again.
        if (!"Y".equals(result.getString("non")))
        {
          JSONArray jokesList = result.getJSONArray("jokesList");
          // Only a batch of exactly 10 clears loadingMore; a shorter batch leaves it set, so no
          // more fetches follow.
          if (jokesList.length() == 10) {
            this.adapter.loadingMore = false;
          }
          for (int i = 0; i < jokesList.length(); i++) {
            JokeCache.addJokeItemForFavorites(new JokeItem(jokesList.getJSONArray(i)));
          }
          // Refreshing makes the pager read getCount again from the grown cache.
          this.adapter.notifyDataSetChanged();
          return;
        }
      }
    }
    catch (Exception e) {}
  }
}

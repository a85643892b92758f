/*
 * Handles the reply to a request for more search results. It increments JokeCache's search load
 * counter, appends each parsed joke to the search cache and refreshes the search pager.
 * loadingMore is cleared only when a full batch of exactly 10 jokes arrives, or on failure.
 */
package com.dallerel.kannada.adapter;

import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.JokeCache;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SearchJokesCallback implements Callback<String> {

    final SearchFullScreenAdapter adapter;

    SearchJokesCallback(SearchFullScreenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void success(final String responseString, Response response) {
        try {
            // If the counter update throws, the reply is dropped and loadingMore stays set.
            JokeCache.incrementLoadedOnceForSearch();
        } catch (Exception e) {
            return;
        }
        try {
            if (responseString != null && !"".equals(responseString.trim())) {
                JSONObject jResponse = new JSONObject(responseString);
                // A "non" value of "Y" ends here without adding jokes or clearing loadingMore.
                if ("Y".equals(jResponse.getString("non"))) {
                    return;
                }
                JSONArray jokes = jResponse.getJSONArray("jokesList");
                // A batch of fewer than 10, e.g. 7, is still added but leaves loadingMore set.
                if (jokes.length() == 10) {
                    adapter.loadingMore = false;
                }
                for (int i = 0; i < jokes.length(); i++) {
                    JokeCache.addJokeItemForSearch(new JokeItem(jokes.getJSONArray(i)));
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        adapter.loadingMore = false;
    }
}

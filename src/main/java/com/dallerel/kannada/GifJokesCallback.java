/*
 * Handles one page of gif jokes requested by GifScrollListener. A reply flagged "non" shows the
 * no-jokes panel when the request came from the top of the list. Otherwise each row of "jokesList"
 * is added to JokeCache and the list and full-screen adapters are refreshed. The fragment's
 * isLoading flag, set by the scroll listener, is cleared on failure and on a full page, which lets
 * the next scroll fetch more.
 */
package com.dallerel.kannada;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerel.kannada.adapter.GifAdapter;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class GifJokesCallback implements Callback<String> {
    final GifScrollListener listener;
  /**
   * First visible item when the request was made; 0 means the list was at its top.
   */
  private final int scrollPosition;

    GifJokesCallback(GifScrollListener gifscrolllistener, int pos) {
        listener = gifscrolllistener;
        scrollPosition = pos;
        
    }

    public final void failure(RetrofitError retrofiterror) {
        try {
            listener.fragment.isLoading = false;
            listener.fragment.progressBar.setVisibility(View.INVISIBLE);
            listener.fragment.swipeRefresh.setRefreshing(false);
            // Every error shows the no-internet message; any exception while updating the views is
            // swallowed.
            AppUtils.displayToad(listener.fragment.getActivity(), listener.fragment.getString(R.string.no_internet));
        } catch (Exception exception) {
        }
    }

    public final void success(String output, Response response) {
        try {
            // Counts a load in JokeCache before parsing, so the count rises even for a null or bad
            // reply.
            JokeCache.incrementLoadedOnceForGif("GifFragment::301");
            if (output != null) {
                try {
                    JSONObject jsonObject = new JSONObject(output);
                    if ("Y".equals(jsonObject.getString("non"))) {
                        if (scrollPosition == 0) {
                            ((TextView)listener.fragment.rootView.findViewById(R.id.textViewNoJokesAvailable)).setText("No funny Kannada gif images are available. Have you come across a funny Kannada gif image? Share with our community and spread happiness.");
                            ((RelativeLayout)listener.fragment.rootView.findViewById(R.id.noJokesLayout)).setVisibility(View.VISIBLE);
                        }
                    } else {
                        JSONArray jsonarray = jsonObject.getJSONArray("jokesList");
                        // A full page means more items may follow
                        if (jsonarray.length() == 10) {
                            // With fewer than 10 rows isLoading stays true, so scrolling requests
                            // no further pages; e.g. a page of 7 ends paging.
                            listener.fragment.isLoading = false;
                        }
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JokeCache.addJokeItemForGif(new JokeItem(jsonarray.getJSONArray(i)));
                        }

                        try {
                            // A null adapter throws here; the fallback builds a GifAdapter over
                            // the cached items and stores it in JokeCache.
                            JokeCache.getJokeAdapterForGif().notifyDataSetChanged();
                        } catch (NullPointerException nullpointerexception) {
                            try {
                                JokeCache.setJokeAdapterForGif(new GifAdapter(listener.fragment.getActivity(), R.layout.latest_jokes_list_item_for_gif, JokeCache.getJokeItemsForGif()));
                                JokeCache.getJokeAdapterForGif().notifyDataSetChanged();
                            } catch (Exception exception) {}
                        }
                        try {
                            JokeCache.getFullScreenJokeViewAdapterForGif().notifyDataSetChanged();
                        } catch (Exception exception) {}
                    }
                } catch (Exception exception1) {
                }
            }
            // The spinner and pull-to-refresh indicator are stopped even when the reply was null
            // or failed to parse.
            listener.fragment.progressBar.setVisibility(View.INVISIBLE);
            if (listener.fragment.swipeRefresh.isRefreshing()) {
                listener.fragment.swipeRefresh.setRefreshing(false);
            }
        } catch (Exception exception2) {
        }
    }
}

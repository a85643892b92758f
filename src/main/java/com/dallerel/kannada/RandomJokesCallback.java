/*
 * Handles a page of random jokes requested by RandomScrollListener. On success it appends each
 * joke to JokeCache, notifies the list adapter (creating it if absent) and the full-screen
 * adapter, then hides the progress bar and stops the swipe refresh. On failure it does the same
 * cleanup, clears isLoading and shows a no-internet toast. A "non" reply of Y while the list is at
 * the top shows the empty-state layout with an upload button.
 */
package com.dallerel.kannada;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerel.kannada.adapter.RandomJokeAdapter;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RandomJokesCallback implements Callback<String> {
	final RandomScrollListener scrollListener;
	/**
	 * The list's firstVisibleItem when the request was made; 0 means the list was at the top,
	 * which gates the empty-state view.
	 */
	private final int firstVisibleItem;
	RandomJokesCallback(RandomScrollListener scrollListener,int firstVisibleItem) {
		this.scrollListener = scrollListener;
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void failure(RetrofitError retrofitError) {
		try {
			scrollListener.fragment.isLoading = false;
			scrollListener.fragment.progressBar.setVisibility(View.INVISIBLE);
			scrollListener.fragment.swipeRefreshLayout.setRefreshing(false);
			AppUtils.displayToad(scrollListener.fragment.getActivity(), scrollListener.fragment.getString(R.string.no_internet));
		} catch (Exception e) {
		}
	}

	@Override
	public void success(String s, Response response) {
		try {
			// The counter is raised before parsing, so it counts every successful reply, including
			// empty or malformed ones.
			JokeCache.incrementLoadedOnceForRandom("RandomFragment::301");
			if (s != null) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					if ("Y".equals(jsonObject.getString("non"))) {
						if (firstVisibleItem == 0) {
							((TextView) scrollListener.fragment.rootView.findViewById(R.id.textViewNoJokesAvailable)).setText("No Kannada jokes are available. Have you come across a Kannada joke? Share with our community and spread happiness.");
							((Button) scrollListener.fragment.rootView.findViewById(R.id.upload_joke_button)).setOnClickListener(new UploadJokeClickListener(this));
							((RelativeLayout) scrollListener.fragment.rootView.findViewById(R.id.noJokesLayout)).setVisibility(View.VISIBLE);
						}
					} else {
						JSONArray jokeArray = jsonObject.getJSONArray("jokesList");
						// isLoading is cleared only for a full page of 10; a shorter page leaves
						// it true, so no further loads are requested.
						if (jokeArray.length() == 10) {
							scrollListener.fragment.isLoading = false;
						}
						for (int i = 0; i < jokeArray.length(); i++) {
							JSONArray jsArray = jokeArray.getJSONArray(i);
							JokeItem jokeItem = new JokeItem(jsArray);
							JokeCache.addJokeItemForRandom(jokeItem);
						}
						try {
							JokeCache.getJokeAdapterForRandom().notifyDataSetChanged();
						} catch (NullPointerException e) {
							// A null cached adapter throws above; a new RandomJokeAdapter over the
							// cached joke list is built, stored and notified instead.
							try {
								JokeCache.setJokeAdapterForRandom(new RandomJokeAdapter(scrollListener.fragment.getActivity(), R.layout.latest_jokes_list_item_for_random, JokeCache.getJokeItemsForRandom()));
								JokeCache.getJokeAdapterForRandom().notifyDataSetChanged();
							} catch (Exception e1) {
							}
						}

						try {
							JokeCache.getFullScreenJokeViewAdapterForRandom().notifyDataSetChanged();
						} catch (Exception e) {
						}
					}
				} catch (Exception e) {
				}
			}
			scrollListener.fragment.progressBar.setVisibility(View.INVISIBLE);
			if (scrollListener.fragment.swipeRefreshLayout.isRefreshing()) {
				scrollListener.fragment.swipeRefreshLayout.setRefreshing(false);
			}
		} catch (Exception e) {
		}
	}
}

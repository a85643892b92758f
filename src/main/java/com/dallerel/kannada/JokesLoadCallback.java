/*
 * Handles one page of text jokes requested by JokesScrollListener. On success it first counts the
 * load in JokeCache. If "non" is "Y" it may show the empty-list message; otherwise it appends each
 * "jokesList" entry to JokeCache and refreshes the list and full-screen adapters. Every success
 * path hides the loading view and stops the swipe-refresh spinner. Failure does the same, also
 * clears isLoading and shows a no-internet toast.
 */
package com.dallerel.kannada;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerel.kannada.adapter.TextJokeAdapter;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class JokesLoadCallback implements Callback<String> {
	final JokesScrollListener scrollListener;
	/**
	 * The first visible list position when the load started; only 0, the top of the list, lets the
	 * empty-list message appear.
	 */
	private final int firstVisibleItem;

	JokesLoadCallback(JokesScrollListener jokesScrollListener, int firstVisibleItem) {
		scrollListener = jokesScrollListener;
	    this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public final void failure(RetrofitError error) {
		try {
			scrollListener.fragment.isLoading = false;
			scrollListener.fragment.loadingView.setVisibility(View.INVISIBLE);
			scrollListener.fragment.swipeRefreshLayout.setRefreshing(false);
			AppUtils.displayToad(scrollListener.fragment.getActivity(), scrollListener.fragment.getString(R.string.no_internet));
		} catch (Exception e) {
		}
	}

	@Override
	public final void success(String output, Response response) {
		try {
			// This runs on every successful reply before parsing, so empty or unparseable replies
			// are counted too.
			JokeCache.incrementLoadedOnceForText("TextFragment::"+301);
			if (output != null) {
				try {
					JSONObject jsonObject = new JSONObject(output);
					if ("Y".equals(jsonObject.getString("non"))) {
	
						// Further down a list that already has items, the empty reply shows
						// nothing. In this branch isLoading stays true.
						if (firstVisibleItem == 0) {
							((TextView) scrollListener.fragment.rootView.findViewById(R.id.textViewNoJokesAvailable)).setText(
									"No Kannada text jokes are available. Have you come across a Kannada text joke? Share with our community and spread happiness.");
							((RelativeLayout) scrollListener.fragment.rootView.findViewById(R.id.noJokesLayout)).setVisibility(View.VISIBLE);
						}
	
					} else {
						JSONArray jokesList = jsonObject.getJSONArray("jokesList");
						/*
						 * a full page of jokes means more may follow, so the
						 * next load is allowed again
						 */
						if (jokesList.length() == 10) {
							// Example: a page of 7 jokes leaves isLoading true, so further
							// scrolling starts no new request.
							scrollListener.fragment.isLoading = false;
						}
						/* add the loaded jokes at the end */
						for (int index = 0; index < jokesList.length(); index++) {
							JokeItem item = new JokeItem(jokesList.getJSONArray(index));
							JokeCache.addJokeItemForText(item);
						}
	
							// When no text adapter exists yet, the NullPointerException path
							// builds a TextJokeAdapter over the cached jokes and stores it in
							// JokeCache.
							try {
								JokeCache.getJokeAdapterForText().notifyDataSetChanged();
							} catch (NullPointerException e2) {								
								try {
									JokeCache.setJokeAdapterForText(new TextJokeAdapter(scrollListener.fragment.getActivity(),
											R.layout.latest_jokes_list_item_for_text, JokeCache.getJokeItemsForText()));
									JokeCache.getJokeAdapterForText().notifyDataSetChanged();
								} catch (Exception exception) {
	
								}
							}
	
							try {
								JokeCache.getFullScreenJokeViewAdapterForText().notifyDataSetChanged();
							} catch (Exception exception) {
	
							}
						
					}
				} catch (Exception exception) {
	
				}
			}
	
			// Once loading is finished hide the loading progress.
			scrollListener.fragment.loadingView.setVisibility(View.INVISIBLE);
			
			if(scrollListener.fragment.swipeRefreshLayout.isRefreshing()){
				scrollListener.fragment.swipeRefreshLayout.setRefreshing(false);
			}
		} catch (Exception e) {
			
		}
	}

}

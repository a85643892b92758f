/*
 * Receives one page of latest jokes, appends them to the latest-jokes list in JokeCache and
 * refreshes the views that show it. The scroll listener's fragment supplies the loading flag,
 * progress bar, swipe-refresh control and root view that this callback updates. When the server
 * flags that there are no jokes and the page index is zero, an empty-state message is shown
 * instead. A failure clears loading, hides progress, stops refreshing and shows a no-internet
 * toast.
 */
package com.dallerel.kannada;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerel.kannada.adapter.LatestAdapter;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LatestJokesCallback implements Callback<String> 
{
	final LatestScrollListener scrollListener;
	
	/**
	 * Set by the scroll listener; only zero makes an empty reply show the no-jokes layout.
	 */
	private final int pageIndex;

	LatestJokesCallback(LatestScrollListener scrollListener,int pageIndex)
	{ this.scrollListener = scrollListener;this.pageIndex=pageIndex;}

	@Override
	public void failure(final RetrofitError error) {
		try {
			scrollListener.fragment.isLoading = false;
			scrollListener.fragment.progressBar.setVisibility(View.INVISIBLE);
			scrollListener.fragment.swipeRefresh.setRefreshing(false);
			AppUtils.displayToad(scrollListener.fragment.getActivity(), scrollListener.fragment.getString(R.string.no_internet));
		} catch (Exception ex) {
		}
	}

	@Override
	public void success(final String output, final Response arg1) 
	{

		try {
			// The reply is counted for the latest tab before parsing, so it is counted even when
			// the body is null or unparsable.
			JokeCache.incrementLoadedOnceForLatest("LatestFragment::301");
			if(output != null)
			{
				try
				{
					JSONObject jsonObject = new JSONObject(output);
					if("Y".equals(jsonObject.getString("non")))	{
						// With a non-zero index, a "Y" reply changes nothing but the progress and
						// refresh views below.
						if(pageIndex==0)
						{
							TextView messageText=(TextView)scrollListener.fragment.rootView.findViewById(R.id.textViewNoJokesAvailable);
							messageText.setText("No Kannada jokes are available. Have you come across a Kannada joke? Share with our community and spread happiness.");
							RelativeLayout noJokesLayout=(RelativeLayout)scrollListener.fragment.rootView.findViewById(R.id.noJokesLayout);
							noJokesLayout.setVisibility(View.VISIBLE);
						}
					}else{

						JSONArray jsonArray = jsonObject.getJSONArray("jokesList");
						// Exactly ten rows reopen loading; with fewer, isLoading stays true after
						// the reply.
						if (jsonArray.length() == 10) 
							scrollListener.fragment.isLoading = false;
						for (int index = 0; index < jsonArray.length(); index++) {
							JSONArray json = jsonArray.getJSONArray(index);
							JokeItem item = new JokeItem(json);
							JokeCache.addJokeItemForLatest(item);
						}
						try
						{
							// If no latest adapter has been stored yet, the NullPointerException
							// path builds one over the cached items and stores it in JokeCache
							// before notifying.
							JokeCache.getJokeAdapterForLatest().notifyDataSetChanged();
						}catch(NullPointerException ex)
						{
							// the adapter has not been created yet
							try
							{
								JokeCache.setJokeAdapterForLatest(new LatestAdapter(scrollListener.fragment.getActivity(),
										R.layout.latest_jokes_list_item_for_latest, JokeCache.getJokeItemsForLatest()));
								JokeCache.getJokeAdapterForLatest().notifyDataSetChanged();
							}catch(Exception ex1){
							}
						}

						try {
							JokeCache.getFullScreenJokeViewAdapterForLatest().notifyDataSetChanged();
						} catch (Exception ex1) {
						}
					}
				}catch(Exception ex){
				}
			}

			scrollListener.fragment.progressBar.setVisibility(View.INVISIBLE);
			// The refresh spinner is stopped only if it is running; this runs for every
			// non-throwing reply, including empty ones.
			if(scrollListener.fragment.swipeRefresh.isRefreshing())
			scrollListener.fragment.swipeRefresh.setRefreshing(false);
		} catch (Exception ex) {
		}
	}

}

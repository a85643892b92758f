/*
 * Handles the reply to a popular-jokes request. On failure it clears the fragment's loading flag,
 * hides the progress bar and refresh spinner, and shows a no-internet toast. On success it parses
 * the JSON body, then either shows the no-jokes layout or appends each joke to JokeCache and
 * refreshes the list and full-screen adapters. It writes fragment state shared with
 * PopularScrollListener, notably isLoading, which the listener sets before each request.
 */
package com.dallerel.kannada;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerel.kannada.adapter.PopularJokeAdapter;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class PopularJokesCallback implements Callback<String> {

	/**
	 * visibleStart is the first visible row when the request was sent; 0 marks a request made from
	 * the top of the list.
	 */
	final PopularScrollListener scrollListener; private final int visibleStart;
	PopularJokesCallback(final PopularScrollListener scrollListener,final int visibleStart) {
		this.scrollListener = scrollListener; this.visibleStart = visibleStart;
	}

	@Override
	public final void failure(RetrofitError error) {
		// Clearing isLoading here lets the next scroll near the end retry the request.
		try{
			scrollListener.popularFragment.isLoading=false;
			scrollListener.popularFragment.progressBar.setVisibility(View.INVISIBLE);
			scrollListener.popularFragment.swipeContainer.setRefreshing(false);
			AppUtils.displayToad(scrollListener.popularFragment.getActivity(),scrollListener.popularFragment.getString(R.string.no_internet));
		}catch(Exception e){}
	}

	@Override
	public final void success(String body,Response response) {

		try{

			// Counted before the body is checked, so a null body still counts as a completed load.
			JokeCache.incrementLoadedOnceForPopular("PopularFragment::301");

			if(body!=null){

				try {

					JSONObject jsonObject=new JSONObject(body);

			    	// A "non" value of "Y" means the server has no jokes; any other value is read
			    	// as a list.
			    	if("Y".equals(jsonObject.getString("non"))) {

						// The empty-state message is shown only if the list was at the top, so an
						// empty later page leaves the jokes already shown in place.
						if(visibleStart==0) {
							((TextView)scrollListener.popularFragment.rootView.findViewById(R.id.textViewNoJokesAvailable)).setText(

								"No Kannada jokes are available. Have you come across a Kannada joke? Share with our community and spread happiness."

							);

							((RelativeLayout)scrollListener.popularFragment.rootView.findViewById(R.id.noJokesLayout)).setVisibility(View.VISIBLE);

						}

			    	}else{

						JSONArray jokeArray=jsonObject.getJSONArray("jokesList");

				    	// Only a full page of 10 clears isLoading; with fewer, for example 7, the
				    	// flag stays true and scrolling sends no further requests.
				    	if(jokeArray.length()==10){
				    		
				    		scrollListener.popularFragment.isLoading=false;

				    	}

						for(int i=0;i<jokeArray.length();i++) {
						
							// Each element is itself a JSON array, which JokeItem turns into one
							// joke.
							JokeCache.addJokeItemForPopular(new JokeItem(jokeArray.getJSONArray(i)));

						}

						try{
							
							// A NullPointerException here means no adapter is cached yet, so one
							// is built over the cached joke list and then refreshed.
							JokeCache.getJokeAdapterForPopular().notifyDataSetChanged();

						}catch(NullPointerException e){
						
							try{

								JokeCache.setJokeAdapterForPopular(new PopularJokeAdapter(scrollListener.popularFragment.getActivity(),R.layout.latest_jokes_list_item_for_popular,JokeCache.getJokeItemsForPopular()));

								JokeCache.getJokeAdapterForPopular().notifyDataSetChanged();

							}catch(Exception adapterError){}

						}

						try {

							JokeCache.getFullScreenJokeViewAdapterForPopular().notifyDataSetChanged();

						}catch(Exception e) {}

			    	}

				} catch(Exception ex) {}

			}

			// Runs after both branches and after a null body, so the progress bar is hidden
			// whenever a reply arrives.
			scrollListener.popularFragment.progressBar.setVisibility(View.INVISIBLE);

			if(scrollListener.popularFragment.swipeContainer.isRefreshing()) {

				scrollListener.popularFragment.swipeContainer.setRefreshing(false);

			}

        }catch(Exception e){}

	}

}

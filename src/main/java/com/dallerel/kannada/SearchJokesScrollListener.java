/*
 * Requests the next page of search results for the activity's searchQuery when the list scrolls
 * within two items of its end. No request starts while a search load is already in progress. The
 * reply is passed to SearchJokesCallback.
 */
package com.dallerel.kannada;

import android.view.View;
import android.widget.AbsListView;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

final  class SearchJokesScrollListener implements AbsListView.OnScrollListener
{

	final LoadJokesOnSearchActivity activity;

	SearchJokesScrollListener(LoadJokesOnSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
	{
		int lastItem = firstVisibleItem + visibleItemCount;
		// This is also true on an empty list: 0 visible and 0 total gives 0 >= -2, so a load
		// starts on the first onScroll call.
		if(lastItem >= totalItemCount-2){
			if(!activity.isLoading)
			{
				activity.isLoading = true;
				activity.progressBar.setVisibility(View.VISIBLE);

				// The request id combines the user id, language code, encoded user id, the cached
				// from/to range and the query text.
				ServiceProvider.getJokeoService().readJokesForSearchB(AppUtils.getEncIdForReadJokesForSearchB(AppUtils.getUserId(activity),AppUtils.getLangCodeFromTextValue(AppUtils.getLangId(activity))
						, AppUtils.getEncUserId(activity), JokeCache.getJokeFromForSearch(), JokeCache.getJokeToForSearch(),0,activity.searchQuery,activity),
						new SearchJokesCallback(this));				

			}

		}

	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}

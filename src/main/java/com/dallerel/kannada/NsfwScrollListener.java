/*
 * Starts loading the next page of nsfw jokes when the list scrolls near its end, guarded by the
 * fragment's loading flag. The reply is handed to NsfwCallback.
 */
package com.dallerel.kannada;

import android.view.View;
import android.widget.AbsListView;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

final class NsfwScrollListener implements AbsListView.OnScrollListener
{
	final NsfwFragment fragment;

	NsfwScrollListener(NsfwFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
	{
		//If it isn't already loading more jokes, then load more jokes
		int lastItem = firstVisibleItem + visibleItemCount;
		// The load triggers within two items of the end; for example, 3 first visible plus 5
		// visible is 8, and 8 >= 10 minus 2 fires.
		if(lastItem >= totalItemCount-2){
			if(!fragment.loading)
			{
				fragment.loading = true;
				fragment.progressBar.setVisibility(View.VISIBLE);

				// The encoded request id combines the user ids, the cached from/to range and the
				// fragment's current page. firstVisibleItem becomes the callback's page index.
				ServiceProvider.getJokeoService().readJokesForLanguageAndType(
						AppUtils.getEncIdForReadJokesForLanguageAndType(AppUtils.getUserId(fragment.getActivity()), 100008,AppUtils.getEncUserId(fragment.getActivity())
								,JokeCache.getJokeFromForNsfw()
								,JokeCache.getJokeToForNsfw()
								,fragment.currentPage,0,1,fragment.getActivity()),
								new NsfwCallback(this,firstVisibleItem));

			}

		}

	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}

/*
 * Loads more popular jokes as the list nears its end. On each scroll event it checks the position;
 * if the fragment is not already loading, it sets the flag, shows the progress bar and sends a
 * request whose reply goes to PopularJokesCallback.
 */
package com.dallerel.kannada;

import android.view.View;
import android.widget.AbsListView;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

final class PopularScrollListener implements AbsListView.OnScrollListener {

	final PopularFragment popularFragment;
	PopularScrollListener(final PopularFragment popularFragment) {this.popularFragment = popularFragment;}

	@Override
	public final void onScroll(
		final AbsListView view	,
		final int firstVisibleItem	,
		final int visibleItemCount	,
		final int totalItemCount
	) {

		// Fires when the last visible row is within two of the end: first 5 plus 4 visible is 9,
		// which meets 11 total minus 2. An empty list always passes, since 0 is at least -2.
		if((firstVisibleItem+visibleItemCount)>=(totalItemCount-2)) {

			if(popularFragment.isLoading!=true) {

				// Set before the request so that later scroll events do not send a duplicate; only
				// the callback clears it.
				popularFragment.isLoading=true;
				popularFragment.progressBar.setVisibility(View.VISIBLE);

				ServiceProvider.getJokeoService().readJokesForLanguageAndType(
				AppUtils.getEncIdForReadJokesForLanguageAndType(
					AppUtils.getUserId(popularFragment.getActivity()),
					100008,
					AppUtils.getEncUserId(popularFragment.getActivity()),
					JokeCache.getJokeFromForPopular(),
					JokeCache.getJokeToForPopular(),
					1,
					3,
					0,
					popularFragment.getActivity()
				),
				new PopularJokesCallback(PopularScrollListener.this,firstVisibleItem));

			}

		}	

	}

	@Override
	public final void onScrollStateChanged(
		final AbsListView view ,
		final int scrollState
	) {}

}

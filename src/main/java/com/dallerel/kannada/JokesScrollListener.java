/*
 * Loads more jokes as TextFragment's list scrolls. When the visible window nears the end and no
 * load is running, it sets isLoading, shows the loading view and requests the next range, using
 * JokeCache's from/to bounds and the fragment's jokeType. JokesLoadCallback handles the reply.
 */
package com.dallerel.kannada;

import android.view.View;
import android.widget.AbsListView;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

final class JokesScrollListener implements AbsListView.OnScrollListener {

	final TextFragment fragment;

	JokesScrollListener(TextFragment textFragment) {
		fragment = textFragment;
	}

	@Override
	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// Example: 20 items with 8 visible from position 10 gives 18 >= 18, so a load starts. The
		// isLoading check stops repeated onScroll calls from sending duplicate requests.
		if ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 2) && fragment.isLoading == false) {
			fragment.isLoading = true;

			fragment.loadingView.setVisibility(View.VISIBLE);		

			ServiceProvider.getJokeoService().readJokesForLanguageAndType(AppUtils.getEncIdForReadJokesForLanguageAndType(AppUtils.getUserId(fragment.getActivity()), 100008, AppUtils.getEncUserId(fragment.getActivity()), JokeCache.getJokeFromForText(), JokeCache.getJokeToForText(), fragment.jokeType,0,0,fragment.getActivity()), new JokesLoadCallback(this,firstVisibleItem));
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int i) {
	}
}

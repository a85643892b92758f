/*
 * Starts loading more random jokes when the fragment's list nears its end, showing the progress
 * bar and handing the current firstVisibleItem to the callback.
 */
package com.dallerel.kannada;

import android.view.View;
import android.widget.AbsListView;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

final class RandomScrollListener implements AbsListView.OnScrollListener {
    final RandomFragment fragment;

    RandomScrollListener(RandomFragment fragmentInstance) {
        this.fragment = fragmentInstance;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Triggers within two rows of the end, e.g. 6 rows visible from index 4 of 12 gives 10 >=
        // 10; isLoading blocks duplicate requests until the callback clears it.
        if (firstVisibleItem + visibleItemCount >= totalItemCount - 2) {
            if (!fragment.isLoading) {
                fragment.isLoading = true;
                fragment.progressBar.setVisibility(View.VISIBLE);
                // The request parameters, including the JokeCache range, are passed through
                // AppUtils.getEncIdForReadJokes.
                ServiceProvider.getJokeoService().readJokesForRandom(AppUtils.getEncIdForReadJokes(AppUtils.getUserId(fragment.getActivity()), AppUtils.getLangCodeFromTextValue(AppUtils.getLangId(fragment.getActivity())), AppUtils.getEncUserId(fragment.getActivity()), JokeCache.getJokeFromForRandom(), JokeCache.getJokeToForRandom(), 1, fragment.getActivity()), new RandomJokesCallback(this, firstVisibleItem));
            }
        }
    }
}

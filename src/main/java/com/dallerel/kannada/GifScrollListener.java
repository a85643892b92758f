/*
 * Scroll listener that fetches the next page of gif jokes as the list nears its end. The
 * fragment's isLoading flag allows one request at a time, and GifJokesCallback clears it. The
 * paging range comes from JokeCache and the fragment's pageCount.
 */
package com.dallerel.kannada;

import android.view.View;
import android.widget.AbsListView;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

final class GifScrollListener implements android.widget.AbsListView.OnScrollListener {
     final GifFragment fragment;

    GifScrollListener(GifFragment gif) {
        fragment = gif;
        
    }

    public final void onScroll(AbsListView abslistview, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page when the list is two items from its end
        if (firstVisibleItem + visibleItemCount >= totalItemCount - 2) {
            // For example, 20 items with items 12 to 17 visible gives 12 + 6 = 18 ≥ 18 and loads;
            // an empty list (0 ≥ -2) loads at once.
            if (!fragment.isLoading) {
                fragment.isLoading = true;
                fragment.progressBar.setVisibility(View.VISIBLE);
                ServiceProvider.getJokeoService().readJokesForLanguageAndType(AppUtils.getEncIdForReadJokesForLanguageAndType(AppUtils.getUserId(fragment.getActivity()), 100008, AppUtils.getEncUserId(fragment.getActivity()), JokeCache.getJokeFromForGif(), JokeCache.getJokeToForGif(), fragment.pageCount,GifFragment.VIEW_MODE,0, fragment.getActivity()), new GifJokesCallback(this,firstVisibleItem));
            }
        }
    }

    public final void onScrollStateChanged(AbsListView abslistview, int i) {
    }
}

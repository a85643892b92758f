/*
 * Loads the next page of latest jokes when the list is scrolled near its end, showing the
 * fragment's progress bar and passing the reply to LatestJokesCallback. The fragment's isLoading
 * flag allows only one request at a time.
 */
package com.dallerel.kannada;

import android.view.View;
import android.widget.AbsListView;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

final class LatestScrollListener
  implements AbsListView.OnScrollListener
{
  LatestScrollListener(LatestFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Triggers when the visible window reaches within two items of the end. With first 15, visible
    // 5 and total 22, 20 >= 20, so a load starts.
    if (firstVisibleItem + visibleItemCount >= totalItemCount - 2) {
      if (!fragment.isLoading)
      {
        // Set before the request so further scroll events do not start duplicates; nothing in this
        // class clears it.
        fragment.isLoading = true;
        fragment.progressBar.setVisibility(View.VISIBLE);
        // The page range comes from JokeCache. The callback receives this listener and the current
        // first visible position.
        ServiceProvider.getJokeoService()
        			      .readJokesForLanguageAndType(
        			    		  AppUtils.getEncIdForReadJokesForLanguageAndType(
        			    				  AppUtils.getUserId(fragment.getActivity()), 
        			    				  100008,
        			    				  AppUtils.getEncUserId(fragment.getActivity()),
        			    				  JokeCache.getJokeFromForLatest(),
        			    				  JokeCache.getJokeToForLatest(), 2, 2, 0, fragment.getActivity()), 
        			    				  new LatestJokesCallback(this, firstVisibleItem));

      }
    }
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }

  final LatestFragment fragment;
}

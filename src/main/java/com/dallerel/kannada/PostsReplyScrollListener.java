/*
 * Requests the next page of replies for the activity's item when the list is scrolled to within
 * two rows of its end, using the page range kept in JokeCache.
 */
package com.dallerel.kannada;

import android.widget.AbsListView;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

final class PostsReplyScrollListener implements AbsListView.OnScrollListener {
	final ReplyActivity activity;
	PostsReplyScrollListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: 5 rows visible from index 8 of 15 gives 13 >= 13, so a load starts; isLoading
		// stays true until the callback clears it, which blocks duplicate requests.
		if (firstVisibleItem + visibleItemCount >= totalItemCount - 2) {

			if (!activity.isLoading) {
				activity.isLoading = true;
				ServiceProvider.getJokeoService().readReplies(AppUtils.getUserId(activity), AppUtils.getLangCodeFromTextValue(AppUtils.getLangId(activity)), AppUtils.getEncUserId(activity), JokeCache.getReplyFrom(), JokeCache.getReplyTo(), 0, activity.mode, Integer.parseInt(activity.itemId), new PostsReplyPageCallback(this));
			}
		}
	}
}

/*
 * Requests the next page of notifications when the list is scrolled to its very end. The
 * activity's loading flag keeps a new request from starting while it is set.
 */
package com.dallerel.kannada;

import android.view.View;
import android.widget.AbsListView;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;

final class NotificationsScrollListener implements AbsListView.OnScrollListener
{
	final Notifications activity;
	
	 NotificationsScrollListener(Notifications activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
	{
		// If it isn't already loading more notifications, then load more
		int lastItem = firstVisibleItem + visibleItemCount;
		// This fires only at the exact end; for example, 5 first visible plus 6 visible equals 11
		// total.
		if(lastItem == totalItemCount)
		{
			if(!activity.loading)
			{
				activity.loading = true;
				activity.progressBar.setVisibility(View.VISIBLE);
				
				// offset and pageSize are read from the activity; NotificationsCallback advances
				// them after each non-blank reply.
				ServiceProvider.getJokeoService().readNotifications(AppUtils.getUserId(activity),
						AppUtils.getLangCodeFromTextValue(AppUtils.getLangId(activity)),
						activity.offset, activity.pageSize, 
						new NotificationsCallback(this));

			}

		}
		
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}

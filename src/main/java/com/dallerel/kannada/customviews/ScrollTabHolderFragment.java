package com.dallerel.kannada.customviews;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;

/**
 * A page fragment of a tabbed screen with a shared header. It reports its list scrolling to the
 * holder set with setScrollTabHolder (the screen that moves the header); subclasses line their
 * list up in adjustScroll.
 */
public abstract class ScrollTabHolderFragment extends Fragment implements ScrollTabHolder {

	protected ScrollTabHolder scrollListener;

	public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
		scrollListener = scrollTabHolder;
	}

	/**
	 * Passes a scroll on to the holder, as the page's own list does.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagerPosition) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, pagerPosition);
		}
	}
}

package com.dallerel.kannada.customviews;

import android.widget.AbsListView;

/**
 * A page of a tabbed screen whose lists scroll under a shared header, or the screen that moves
 * that header. The pages report their list scrolling with onScroll; when a page is selected, the
 * screen asks it to line its list up with the header through adjustScroll.
 */
public interface ScrollTabHolder {

	/**
	 * Scrolls the holder's list so that its top sits under the visible part of the header.
	 * 
	 * @param scrollHeight
	 *            the height of the header still visible, in pixels.
	 */
	void adjustScroll(int scrollHeight);

	/**
	 * A list of the page at pagerPosition has scrolled.
	 */
	void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagerPosition);
}

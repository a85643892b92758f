/*
 * Supplies the two profile tabs to a ViewPager: MyPostsFragment at position 0 and
 * MyFavoritesFragment at position 1. Each created fragment is recorded by position in a sparse
 * array, so callers can reach its ScrollTabHolder. It also receives the scroll listener if one was
 * set before creation.
 */
package com.dallerel.kannada;

import android.support.v4.app.Fragment;

import com.dallerel.kannada.customviews.ScrollTabHolder;
import com.dallerel.kannada.customviews.ScrollTabHolderFragment;

public final class ProfilePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	final MyProfile profile;

	private final String[] TITLES = { "POSTS", "FAVORITES" };

	/**
	 * Only fragments created after setTabHolderScrollingContent receive this listener; ones
	 * created earlier keep none.
	 */
	private ScrollTabHolder mListener;

	private android.support.v4.util.SparseArrayCompat<ScrollTabHolder> mScrollTabHolders;

	public ProfilePagerAdapter(MyProfile profile,android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.profile = profile;
		mScrollTabHolders = new android.support.v4.util.SparseArrayCompat<ScrollTabHolder>();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment=null;
		switch(position)
		{
		case 0:
			fragment = MyPostsFragment.newInstance(position);
			mScrollTabHolders.put(position, (ScrollTabHolder) fragment);
			if (mListener != null) {
				((ScrollTabHolderFragment) fragment).setScrollTabHolder(mListener);
			}
			break;
		case 1:
			fragment = MyFavoritesFragment.newInstance(position);
			mScrollTabHolders.put(position, (ScrollTabHolder) fragment);
			if (mListener != null) {
				((ScrollTabHolderFragment) fragment).setScrollTabHolder(mListener);
			}
			break;
		// Positions outside the two titles return null.
		default:
			fragment=null;
			break;
		}
		return fragment;
	}

	public android.support.v4.util.SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
		return mScrollTabHolders;
	}

	public void setTabHolderScrollingContent(ScrollTabHolder listener) {
		mListener = listener;
	}
}

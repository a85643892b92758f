/*
 * Supplies fragments to a support-library FragmentPagerAdapter: getItem builds a new fragment for
 * positions 0 to 5, and getCount takes the tab count from AppUtils' initialised tab array.
 */
package com.dallerel.kannada.adapter;

import android.support.v4.app.Fragment;

import com.dallerel.kannada.GifFragment;
import com.dallerel.kannada.LatestFragment;
import com.dallerel.kannada.NsfwFragment;
import com.dallerel.kannada.PopularFragment;
import com.dallerel.kannada.RandomFragment;
import com.dallerel.kannada.TextFragment;
import com.dallerel.kannada.util.AppUtils;

public final class JokeTabsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	public JokeTabsPagerAdapter(android.support.v4.app.FragmentManager fm) {
		super(fm);
	}

	@Override
	public final Fragment getItem(int pos) {
		try
		{
			// 0 Random, 1 Latest, 2 Popular, 3 Text, 4 Gif, 5 Nsfw; any other position, or an
			// exception during construction, returns null.
			return 
				pos == 0 ? new RandomFragment() :
				pos == 1 ? new LatestFragment() :
				pos == 2 ? new PopularFragment() :
				pos == 3 ? new TextFragment() :
				pos == 4 ? new GifFragment() : 
				pos == 5 ? new NsfwFragment() 
				: null;
		}
		catch(Exception e)
		{
			String message = "Exception in JokeoTabsPagerAdapter getItem:::"+e;
			return null;
		}
	}

	@Override
	public final int getCount() {
		// Count follows the tab array length, so if that array holds more than six entries, the
		// extra positions reach getItem's null case.
		return AppUtils.getTabArrayAfterInitialization().length;
	}
	
	
}

/*
 * Handles key releases for the nsfw fragment. An open drawer is closed first and the event is
 * consumed. The back key needs two presses: the first shows a toast and is consumed.
 */
package com.dallerel.kannada;

import android.view.KeyEvent;
import android.view.View;

final class NsfwKeyListener implements android.view.View.OnKeyListener
{
	final NsfwFragment fragment;
	
	NsfwKeyListener(NsfwFragment fragment)
	{ this.fragment = fragment; }
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) 
	{
        if(event.getAction()==android.view.KeyEvent.ACTION_UP)
		{
			fragment.getActivity();
			if(JokeoTabsActivity.isDrawerOpened()){
				((JokeoTabsActivity) fragment.getActivity()).closeDrawer();
				return true;
			}
			if( keyCode==KeyEvent.KEYCODE_BACK )
			{
				// The second press resets the flag and falls through to return false, leaving the
				// event to default handling.
				if (fragment.backPressedOnce) {
					fragment.backPressedOnce = false;
				}else {
					fragment.backPressedOnce = true;
					fragment.showToast(fragment.getString(R.string.click_back_agiain_to_exit));
					return true;
				}
			}
		}
        
        return false;
	}
}

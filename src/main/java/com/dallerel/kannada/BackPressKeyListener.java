/*
 * Implements double-back-to-exit for a TextFragment view, acting only on key release. An open
 * drawer is closed first. A first BACK sets backPressedOnce and shows a toast; a second BACK
 * clears the flag and returns false so the default back handling runs.
 */
package com.dallerel.kannada;

import android.view.KeyEvent;
import android.view.View;

final class BackPressKeyListener implements View.OnKeyListener{
	final TextFragment fragment;
	BackPressKeyListener(TextFragment textFragment) {
		fragment=textFragment;
	}
	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		boolean handled = true;
		if (keyEvent.getAction() == KeyEvent.ACTION_UP){
			fragment.getActivity();
			if(JokeoTabsActivity.isDrawerOpened()){
				((JokeoTabsActivity)fragment.getActivity()).closeDrawer();
			}
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (fragment.backPressedOnce) {
					fragment.backPressedOnce = false;
					handled = false;
				} else {
					fragment.backPressedOnce = true;
					fragment.showToast(fragment.getString(R.string.click_back_agiain_to_exit));
				}
			} else {
				handled = false;
			}
			return handled;
		}
		// Key-down events are never consumed, so only the release drives the logic above.
		return false;
	}

}

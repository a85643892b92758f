package com.dallerel.kannada;

import android.view.KeyEvent;
import android.view.View;

final class BackPressKeyListener implements View.OnKeyListener{
	final TextFragment fragment;
	BackPressKeyListener(TextFragment textFragment) {
		fragment=textFragment;
	}
	@Override
	public final boolean onKey(View view, int i, KeyEvent keyEvent) {
		boolean z = true;
		if (keyEvent.getAction() == 1){
			fragment.getActivity();
			if(JokeoTabsActivity.isDrawerOpened()){
				((JokeoTabsActivity)fragment.getActivity()).closeDrawer();
			}
			else if (i == 4) {
				if (fragment.backPressedOnce) {
					fragment.backPressedOnce = false;
					z = false;
				} else {
					fragment.backPressedOnce = true;
					fragment.showToast(fragment.getString(R.string.click_back_agiain_to_exit));
				}
			} else {
				z = false;
			}
			return z;
		}
		return false;
	}

}

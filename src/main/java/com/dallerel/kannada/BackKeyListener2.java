/*
 * Key handler for the gif fragment: on key release it closes an open drawer, otherwise it swallows
 * the first back press with a toast and lets the second through.
 */
package com.dallerel.kannada;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener2 implements android.view.View.OnKeyListener {
    final GifFragment fragment;

    BackKeyListener2(GifFragment gif) {
        fragment = gif;
        
    }

    public final boolean onKey(View view, int keyCode, KeyEvent event) {
      if (event.getAction() == KeyEvent.ACTION_UP) {
        fragment.getActivity();
        if (JokeoTabsActivity.isDrawerOpened()) {
          ((JokeoTabsActivity)fragment.getActivity()).closeDrawer();
          return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          // The second back press clears the flag and returns false, so the default back handling
          // runs.
          if (fragment.backPressedOnce) {
            fragment.backPressedOnce = false;
          } else {
            fragment.backPressedOnce = true;
            fragment.showToast(fragment.getString(R.string.click_back_agiain_to_exit));
            return true;
          }
        }
      }else{
        return false;
      }return false;
    }
}

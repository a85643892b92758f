/*
 * Gives back-key handling to LatestFragment, acting only on key release. An open drawer is closed
 * and the event consumed. Otherwise back works as press-twice-to-exit, with fragment.backPressedOnce as
 * the flag.
 */
package com.dallerel.kannada;

import android.view.KeyEvent;
import android.view.View;

final class LatestBackKeyListener
  implements View.OnKeyListener
{
  LatestBackKeyListener(LatestFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    boolean handled = false;
    // Action 1 is KeyEvent.ACTION_UP and key code 4 is KEYCODE_BACK, so each press is counted
    // once, on release.
    if (event.getAction() == KeyEvent.ACTION_UP) {
      fragment.getActivity();
      if (JokeoTabsActivity.isDrawerOpened()) {
        ((JokeoTabsActivity)fragment.getActivity()).closeDrawer();
        handled = true;
      }
      else if (keyCode == KeyEvent.KEYCODE_BACK) {
        // The second back clears the flag and returns false, so default back handling runs; the
        // first sets it, shows the hint and consumes the event.
        if (fragment.backPressedOnce)
        {
          fragment.backPressedOnce = false;
        }
        else
        {
          fragment.backPressedOnce = true;
          fragment.showToast(fragment.getString(R.string.click_back_agiain_to_exit));
          handled = true;
        }
      }
    }
    return handled;
  }
  final LatestFragment fragment;
}

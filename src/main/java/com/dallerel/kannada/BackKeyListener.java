/*
 * Handles key events for the random-jokes fragment: on key-up, an open drawer is closed first, and
 * Back needs two presses, the first only showing a toast.
 */
package com.dallerel.kannada;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
    final RandomFragment fragment;

    BackKeyListener(RandomFragment randomFragment) {
        this.fragment = randomFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }

        // The drawer check comes before the keyCode test, so any released key, not only Back,
        // closes the drawer and is consumed.
        if (JokeoTabsActivity.isDrawerOpened()) {
            ((JokeoTabsActivity) fragment.getActivity()).closeDrawer();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The flag toggles: the first Back sets it and consumes the event, while the second
            // clears it and returns false so default Back handling runs.
            if (fragment.backPressedOnce) {
                fragment.backPressedOnce = false;
            } else {
                fragment.backPressedOnce = true;
                fragment.showToast(fragment.getString(R.string.click_back_agiain_to_exit));
                return true;
            }
        }

        return false;
    }
}

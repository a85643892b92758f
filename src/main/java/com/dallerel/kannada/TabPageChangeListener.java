/*
 * Keeps the action bar's selected navigation item in step with the pager. When a page becomes
 * selected, the same index is pushed to the activity's static action bar; scroll events are
 * ignored.
 */
package com.dallerel.kannada;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final JokeoTabsActivity activity;

    TabPageChangeListener(JokeoTabsActivity jokeoTabsActivity) {
        activity = jokeoTabsActivity;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset,
            final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {

        // The pager index is used directly as the navigation index, so tabs and pages must be in
        // the same order.
        JokeoTabsActivity.actionBar.setSelectedNavigationItem(position);

    }

}

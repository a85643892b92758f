/*
 * Drives the pager from the action bar tabs, the reverse of the page-change listeners. Selecting a
 * tab moves the activity's static pager to that tab's position; reselecting or unselecting a tab
 * does nothing.
 */
package com.dallerel.kannada;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

final class TabSelectListener implements ActionBar.TabListener {

    @Override
    public void onTabReselected(final ActionBar.Tab tab,
            final FragmentTransaction ft) {

    }

    @Override
    public void onTabSelected(final ActionBar.Tab tab,
            final FragmentTransaction ft) {
        // Any exception from the pager is swallowed, and the pager stays on its current page.
        try
        {
            JokeoTabsActivity.viewPager.setCurrentItem(tab.getPosition());
        }
        catch(Exception pagerEx)
        {
            
        }

    }

    @Override
    public void onTabUnselected(final ActionBar.Tab tab,
            final FragmentTransaction ft) {

    }

}

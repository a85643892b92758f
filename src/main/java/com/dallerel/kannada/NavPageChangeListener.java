/*
 * Mirrors page selection in the pager onto the activity's static action bar. It uses the page
 * index as the navigation index and holds no reference to the activity.
 */
package com.dallerel.kannada;

import android.support.v4.view.ViewPager;

final class NavPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset,
            final int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(final int position) {

        // Exceptions from the action bar, including a null static field, are swallowed and the
        // selection is left unchanged.
        try
        {
            JokeoTabsActivity.actionBar.setSelectedNavigationItem(position);
        }
        catch(Exception ex)
        {
            
        }
        
        
    }

}

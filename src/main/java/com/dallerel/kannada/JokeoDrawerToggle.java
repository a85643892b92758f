/*
 * Drawer toggle for the tabs activity that uses the menu icon and app name, and asks the activity
 * to rebuild its options menu whenever the drawer finishes opening or closing.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class JokeoDrawerToggle extends ActionBarDrawerToggle {
    final JokeoTabsActivity activity;

    JokeoDrawerToggle(JokeoTabsActivity tabsactivity, Activity hostActivity, DrawerLayout drawerlayout) {
        super(hostActivity, drawerlayout, R.drawable.menu_icon, R.string.app_name, R.string.app_name);
        activity = tabsactivity;
        
    }

    public final void onDrawerClosed(View view) {
        activity.supportInvalidateOptionsMenu();
    }

    public final void onDrawerOpened(View view) {
        activity.supportInvalidateOptionsMenu();
    }
}

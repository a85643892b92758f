/*
 * Forwards a click on a list item to the activity's selectNavItem, passing the clicked row's
 * position as the index.
 */
package com.dallerel.kannada;

import android.view.View;
import android.widget.AdapterView;

final class TabItemClickListener implements AdapterView.OnItemClickListener {

    final JokeoTabsActivity activity;

    TabItemClickListener(JokeoTabsActivity jokeoTabsActivity) {
        activity = jokeoTabsActivity;
    }

    /**
     * The byte argument is ignored; this constructor only makes the private one reachable from
     * other classes in the package.
     */
    TabItemClickListener(JokeoTabsActivity jokeoTabsActivity, byte unused) {
        this(jokeoTabsActivity);
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {

        activity.selectNavItem(position);
    }

}

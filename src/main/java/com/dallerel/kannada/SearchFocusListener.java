/*
 * Focus listener for SearchActivity that receives focus changes and takes no action on them.
 */
package com.dallerel.kannada;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchActivity activity;

    SearchFocusListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
    }
}

package com.dallerel.kannada;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchActivity activity;

    SearchFocusListener(SearchActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
    }
}

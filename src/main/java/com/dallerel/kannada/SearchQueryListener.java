/*
 * When a query is submitted, opens LoadJokesOnSearchActivity with the typed text under the "query"
 * extra; changes to the text are ignored.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.os.Bundle;
import android.widget.SearchView;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SearchActivity activity;

    SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        final Intent intent = new Intent(activity, LoadJokesOnSearchActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("query", query);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Returning false leaves the SearchView free to carry out its default submit handling as
        // well.
        return false;
    }
}

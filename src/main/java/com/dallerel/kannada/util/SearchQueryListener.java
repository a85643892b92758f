/*
 * Starts LoadJokesOnSearchActivity with the submitted text under the "query" extra; typing alone
 * starts nothing.
 */
package com.dallerel.kannada.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SearchView;

import com.dallerel.kannada.LoadJokesOnSearchActivity;

/**
 * Search Query Listener.
 */
final class SearchQueryListener implements SearchView.OnQueryTextListener
{
  /** context. */
  private final Activity activity;
  
  /** constructor.
   * @param activityL the context.
   */
  SearchQueryListener (final Activity activityL)
  {
    activity = activityL;
  }
  
  @Override
  public boolean onQueryTextChange (final String newText)
  {
    // Returning false lets SearchView take its default action for text changes.
    return false;
  }
  
  @Override
  public boolean onQueryTextSubmit (final String query)
  {
    Intent searchIntent = new Intent (activity,
        LoadJokesOnSearchActivity.class);
    Bundle extras = new Bundle();
    extras.putString ("query", query);
    searchIntent.putExtras (extras);
    activity.startActivity (searchIntent);
    // Returning false tells SearchView to also perform its default submit action after the search
    // screen has been started.
    return false;
  }
}

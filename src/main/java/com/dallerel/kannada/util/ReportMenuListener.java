/*
 * Handles popup menu picks by comparing the item's displayed title, so renaming a menu title
 * breaks the match. "Report About Joke" opens ReportActivity with extras built from
 * AppUtils.reportedText, and every title returns true.
 */
package com.dallerel.kannada.util;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.dallerel.kannada.ReportActivity;

/**
 * report menu click listener.
 */
final class ReportMenuListener implements PopupMenu.OnMenuItemClickListener
{
  
  /** the context. */
  private final Context context;
  
  /** constructor.
   * @param contextTemp the context.
   */
  ReportMenuListener (final Context contextTemp)
  {
    context = contextTemp;
  }
  
  @Override
  public boolean onMenuItemClick (final MenuItem item)
  {
    String title = item.getTitle() + "";
    if ("Exit".equals (title))
    {
    }
    else if ("Report About Joke".equals (title))
    {
      Intent reportIntent = new Intent (context, ReportActivity.class);
      // reportedText is passed both split on "_:R:_" and whole, so it must be set before the menu
      // is shown.
      String[] jokeParts = AppUtils.reportedText
          .split ("_:R:_");
      reportIntent.putExtras ((new AppUtils())
          .getBundle (jokeParts,
              AppUtils.reportedText));
      context.startActivity (reportIntent);
    }
    return true;
  }
}

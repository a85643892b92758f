package com.dallerel.kannada.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * click listener for notifications image or text view.
 */
final class NotificationsIconClickHandler implements View.OnClickListener
{
  /** context. */
  private final Activity activity;
  /** the textview. */
  private final TextView   textView;
  
  /** constructor.
   * @param activityL the context.
   * @param textViewL the textview.
   */
  NotificationsIconClickHandler (final Activity activityL,
      final TextView textViewL)
  {
    activity = activityL;
    textView = textViewL;
  }
  
  @Override
  public void onClick (final View v)
  {
    AppUtils.notificationsIconClicked(activity, textView);
  }
}

/*
 * Holds the text, time and user image views of one notification row, plus the adapter that created
 * it.
 */
package com.dallerel.kannada.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NotificationsViewHolder
{
  TextView notificationText;
  TextView timeText;
  ImageView userImage;
  final NotificationsAdapter adapter;
  
  private NotificationsViewHolder(NotificationsAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  /**
   * The byte value is not read; it only selects this package-visible constructor.
   */
  NotificationsViewHolder(NotificationsAdapter adapter, byte ignored)
  {
    this(adapter);
  }
}

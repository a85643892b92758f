/*
 * Holds the nine views of one reply row, the comment layout with its title, user name and
 * thumbnail, two info lines, hidden detail text, heart and delete icons, plus the adapter that
 * created it.
 */
package com.dallerel.kannada.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class RepliesViewHolder
{
  TextView jokeTitle;
  TextView userName;
  ImageView thumbnailImage;
  TextView detailText;
  RelativeLayout commentLayout;
  TextView secondaryInfo;
  TextView primaryInfo;
  ImageView heartIcon;
  ImageView deleteIcon;
  final RepliesAdapter adapter;
  
  private RepliesViewHolder(RepliesAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  /**
   * The byte value is not read; it lets the adapter reach the private constructor from within the
   * package.
   */
  RepliesViewHolder(RepliesAdapter adapter, byte ignored)
  {
    this(adapter);
  }
}

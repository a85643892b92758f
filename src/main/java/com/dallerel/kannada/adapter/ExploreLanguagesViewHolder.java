/*
 * Caches the five child views of one explore-list row so they can be reached through the row's
 * tag, along with the adapter that created it.
 */
package com.dallerel.kannada.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ExploreLanguagesViewHolder
{
  TextView nameView;
  TextView codeView;
  TextView statusView;
  ImageView selectImageView;
  ImageView verticalLineView;
  final ExploreLanguagesListAdapter adapter;
  
  private ExploreLanguagesViewHolder(ExploreLanguagesListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  /**
   * The byte parameter is not read; it gives the adapter a package-level way into the private
   * constructor.
   */
  ExploreLanguagesViewHolder(ExploreLanguagesListAdapter adapter, byte ignored)
  {
    this(adapter);
  }
}

/*
 * Groups the five child views of one language-list row with the owning adapter, so the row's tag
 * can carry them.
 */
package com.dallerel.kannada.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class LanguagesListViewHolder
{
  TextView nameView;
  TextView codeView;
  TextView statusView;
  ImageView selectImageView;
  ImageView verticalLineView;
  final LanguagesListAdapter adapter;
  
  private LanguagesListViewHolder(LanguagesListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  /**
   * The byte argument is never read; it only opens the private constructor to the package.
   */
  LanguagesListViewHolder(LanguagesListAdapter adapter, byte ignored)
  {
    this(adapter);
  }
}

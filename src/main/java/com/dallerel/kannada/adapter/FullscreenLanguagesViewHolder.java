/*
 * Keeps the six child views of one full-screen language row, including the check icon view,
 * together with the adapter that built it, so the row's tag can carry them.
 */
package com.dallerel.kannada.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FullscreenLanguagesViewHolder
{
  TextView nameView;
  TextView codeView;
  TextView statusView;
  ImageView selectImageView;
  ImageView verticalLineView;
  ImageView rightIconView;
  final FullscreenLanguagesAdapter adapter;
  
  private FullscreenLanguagesViewHolder(FullscreenLanguagesAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  /**
   * The byte parameter is not read; it gives the adapter a package-level way into the private
   * constructor.
   */
  FullscreenLanguagesViewHolder(FullscreenLanguagesAdapter adapter, byte ignored)
  {
    this(adapter);
  }
}

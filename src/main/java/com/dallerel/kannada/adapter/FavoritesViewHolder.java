/*
 * Holds the views FavoritesAdapter finds in one favourites row, kept as the row's tag, plus a
 * back-reference to that adapter.
 */
package com.dallerel.kannada.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class FavoritesViewHolder
{
  TextView title;
  TextView invisibleText;
  LinearLayout layout;
  ImageView thumbnail;
	final FavoritesAdapter adapter;

	FavoritesViewHolder(FavoritesAdapter adapter) { this.adapter = adapter; }
}

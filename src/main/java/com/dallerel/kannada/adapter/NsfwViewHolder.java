/*
 * Holds the views NsfwAdapter looks up in one row, set as the row's tag. likesLayout and
 * repliesLayout are the containers holding the counter texts, and adapter links back to the
 * adapter that built it.
 */
package com.dallerel.kannada.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class NsfwViewHolder
  {
    TextView title;
    TextView likesText;
    TextView repliesText;
    TextView commentsText;
    TextView bodyText;
    View divider;
    ImageView jokeImage;
    ImageView heartImage;
    RelativeLayout horizontalLayout;
	final NsfwAdapter adapter;
	LinearLayout likesLayout;
	LinearLayout repliesLayout;

	NsfwViewHolder(NsfwAdapter adapter) { this.adapter = adapter; }
  }

/*
 * Holds the views LatestAdapter finds in one row, attached as the row's tag. likesLayout and
 * repliesLayout are the containers the counter texts are looked up in, and adapter refers back to
 * the creator.
 */
package com.dallerel.kannada.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class LatestViewHolder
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
	final LatestAdapter adapter;
	LinearLayout likesLayout;
	LinearLayout repliesLayout;

	LatestViewHolder(LatestAdapter adapter) { this.adapter = adapter; }
  }

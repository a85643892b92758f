/*
 * Plain holder for the views of one search-result row, filled by SearchJokeAdapter.getView, kept
 * as the row tag, and linked back to its adapter.
 */
package com.dallerel.kannada.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SearchJokeViewHolder {
	
	TextView title, likesCount, repliesCount, repliesDetail, body;
	ImageView image, heart;
	View divider;
	LinearLayout likesLayout, repliesLayout;
	RelativeLayout actionRow;
	final SearchJokeAdapter adapter;
	
	SearchJokeViewHolder(SearchJokeAdapter adapter){
		this.adapter = adapter;
	}
}

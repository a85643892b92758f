/*
 * Plain holder for one thumbnail row's views, set by PostThumbAdapter.getView and kept as the row
 * tag.
 */
package com.dallerel.kannada.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PostThumbViewHolder {
	
	TextView title, invisibleText;
	ImageView thumbnail;
	LinearLayout container;
	final PostThumbAdapter adapter;
	
	PostThumbViewHolder(PostThumbAdapter adapter){
		this.adapter = adapter;
	}
}

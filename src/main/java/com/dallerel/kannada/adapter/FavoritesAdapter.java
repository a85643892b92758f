/*
 * Turns each favourite JokeItem into a list row that shows its HTML-rendered subtitle and a hidden
 * text holding getAllStringValues, and downloads a thumbnail unless extraOne is "0". getView
 * inflates a new row on every call, builds a FavoritesViewHolder, tags the row with it and fills
 * it. The holder and the current joke are instance fields that each call overwrites.
 */
package com.dallerel.kannada.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallerel.kannada.R;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.ImageDownloader;

import java.util.ArrayList;

public final class FavoritesAdapter extends ArrayAdapter<JokeItem> {
	private Context context;
	private FavoritesViewHolder holder;
	private JokeItem joke;
	/**
	 * Drawable resource id handed to ImageDownloader as the fallback for the thumbnail download.
	 */
	private final int defaultThumbnail =  R.drawable.thumb_default;
	public FavoritesAdapter(Context context, int resource, ArrayList<JokeItem> objects) {
		super(context, resource, objects);
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		try
		{
			this.joke = getItem(position);
			
			// Inflating against parent without attaching lets the parent's layout params apply to
			// the row root. convertView is not reused, so every call builds a fresh row.
			View rowView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.latest_jokes_list_item_for_favorites, parent, false);
			try{
				this.holder = new FavoritesViewHolder(this);
				this.holder.layout = ((LinearLayout)rowView.findViewById(R.id.latest_jokes_list_item_for_favorite_liner_layout_id));
				this.holder.title = ((TextView)holder.layout.findViewById(R.id.jokeTitle));
				this.holder.invisibleText = ((TextView)holder.layout.findViewById(R.id.invisibleText));
				this.holder.thumbnail = ((ImageView)holder.layout.findViewById(R.id.jokeThumbNailImage));
				rowView.setTag(this.holder);
				holder.title.setText(Html.fromHtml(this.joke.subtitle));
				holder.invisibleText.setText(this.joke.getAllStringValues());
				holder.invisibleText.setVisibility(View.GONE);
				// Any extraOne other than "0", null included, starts a download from the images2
				// folder, e.g. body "x.jpg" gives ".../images2/x.jpg".
				if(!"0".equals(this.joke.extraOne)) 
				{
					String thumbnailPath = "http://funnyfeed.example/images2/"+this.joke.body;
					ImageDownloader.download(thumbnailPath, holder.thumbnail, defaultThumbnail);
				}
			} catch (Exception e) {}
			// When a lookup or setText above throws, the row is still returned with whatever was
			// filled before the failure.
			return rowView;
		}
		catch(Exception e)
		{
		}
		// Reached only when getItem or inflation throws; convertView is returned as given and may
		// be null.
		return convertView;
	}
	
}

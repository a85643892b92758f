/*
 * Renders a JokeItem as a row of the NSFW list with the same steps as the other feed adapters,
 * using its own layout and an NsfwViewHolder. getView inflates a new row each call, shows either
 * the HTML text or a remote image chosen from extraOne, body and mark, and sets the heart from
 * points. Flagged images are fetched only when the "s_nsfw" preference is "0". The holder and joke
 * fields are overwritten on every call.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerel.kannada.R;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.ImageDownloader;

import java.util.ArrayList;

public final class NsfwAdapter extends ArrayAdapter<JokeItem> {
	private Context context;
	private NsfwViewHolder holder;
	private JokeItem joke;
	/**
	 * defaultImage goes to ImageDownloader as fallback; defaultNsfwImage replaces a withheld
	 * flagged image.
	 */
	private static final int defaultImage =  R.drawable.list_default;
	private static final int defaultNsfwImage =  R.drawable.list_default_nsfw;
    
	public NsfwAdapter(Context context, int resource, ArrayList<JokeItem> objects) {
		super(context, resource, objects);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		try
		{
			this.joke = getItem(position);
			// With no parent the root's XML layout params are not applied; a new row is built even
			// when convertView exists.
			View rowView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.latest_jokes_list_item_for_nsfw, null);
			try{
				this.holder = new NsfwViewHolder(this);
				this.holder.title = ((TextView)rowView.findViewById(R.id.textView2));
				String msg = "setting title:"+this.joke.subtitle;
				this.holder.title.setVisibility(View.VISIBLE);
				this.holder.title.setText(Html.fromHtml(this.joke.subtitle));
				this.holder.horizontalLayout = ((RelativeLayout)rowView.findViewById(R.id.horizontalLinearLayout));
				this.holder.likesLayout = ((LinearLayout)holder.horizontalLayout.findViewById(R.id.likesLinearLayout));
				this.holder.repliesLayout = ((LinearLayout)holder.horizontalLayout.findViewById(R.id.repliesLinearLayout));
				this.holder.likesText = ((TextView)holder.likesLayout.findViewById(R.id.textView3));
				this.holder.repliesText = ((TextView)holder.repliesLayout.findViewById(R.id.textView4));
				this.holder.commentsText = ((TextView)holder.repliesLayout.findViewById(R.id.textView5));
				this.holder.bodyText = ((TextView)rowView.findViewById(R.id.textView6));
				this.holder.divider = rowView.findViewById(R.id.view4);
				this.holder.jokeImage = ((ImageView)rowView.findViewById(R.id.jokeImage));
				this.holder.heartImage = ((ImageView)rowView.findViewById(R.id.heartimage));
				rowView.setTag(this.holder);
				this.holder.likesText.setText(this.joke.likes);
				this.holder.repliesText.setText(this.joke.date);
				holder.commentsText.setText(this.joke.getAllStringValues());
				// The heart defaults to inactive and becomes active for any points value except
				// "1", null included; the description records "NONACTIVE" or "ACTIVE".
				holder.heartImage.setImageResource(R.drawable.heart_icon); 
          		holder.heartImage.setContentDescription("NONACTIVE");
				if(!"1".equals(joke.points))
				{
					holder.heartImage.setImageResource(R.drawable.heart_icon_active); 
					holder.heartImage.setContentDescription("ACTIVE");
				}
				// "0" allows the text fallback and uses the "/f/" path; other extraOne values
				// always load an image from the plain path.
				if("0".equals(joke.extraOne))
				{
					// Missing body or mark, whether null or the string "null", gives a text row
					// with the divider under bodyText.
					if("null".equals(joke.body) || "null".equals(joke.mark) || joke.body == null || joke.mark == null)
					{
						holder.bodyText.setText(Html.fromHtml(this.joke.title));
						((RelativeLayout.LayoutParams ) holder.divider.getLayoutParams()).addRule(RelativeLayout.BELOW, holder.bodyText.getId());
				          holder.jokeImage.setVisibility(View.GONE); 
				          holder.bodyText.setVisibility(View.VISIBLE);  
					     
					}
					else
					{
						((RelativeLayout.LayoutParams ) holder.divider.getLayoutParams()).addRule(RelativeLayout.BELOW, holder.jokeImage.getId());
						// The divider is placed under the image; with flagThree "1" the image is
						// fetched only if "s_nsfw" is "0", otherwise the placeholder is shown,
						// described "NSFWIMAGE".
						if("1".equals(joke.flagThree))
						{
							if("0".equals(AppUtils.getDataFromPref(context, "s_nsfw")))
							{
								// mark "m" and body "q.jpg" yield a URL ending "/m/f/q.jpg".
								String imagePath = "http://funnyfeed.example/"+joke.mark+"/f/"+ joke.body;
								ImageDownloader.download(imagePath, holder.jokeImage, defaultImage);
							}
							else
							{
								holder.jokeImage.setImageResource(defaultNsfwImage);
								holder.jokeImage.setContentDescription("NSFWIMAGE");
							}
						}
						else
						{
							String imagePath = "http://funnyfeed.example/"+joke.mark+"/f/"+ joke.body;
							ImageDownloader.download(imagePath, holder.jokeImage, defaultImage);
						}
	   					
						holder.jokeImage.setVisibility(View.VISIBLE); 
						holder.bodyText.setVisibility(View.GONE); 
						// The title is hidden only for this image case; the branch below keeps it
						// visible.
						holder.title.setVisibility(View.GONE); 
					}
				}
				else
				{
					((RelativeLayout.LayoutParams ) holder.divider.getLayoutParams()).addRule(RelativeLayout.BELOW, holder.jokeImage.getId());
					// Plain path without "/f/", e.g. ".../m/q.jpg"; body and mark go unchecked, so
					// null becomes the text "null" in the URL.
					if("1".equals(joke.flagThree))
					{
						if("0".equals(AppUtils.getDataFromPref(context, "s_nsfw")))
						{
							String imagePath = "http://funnyfeed.example/"+joke.mark+"/"+ joke.body;
							ImageDownloader.download(imagePath, holder.jokeImage, defaultImage);
						}
						else
						{
							holder.jokeImage.setImageResource(defaultNsfwImage);
							holder.jokeImage.setContentDescription("NSFWIMAGE");
						}
					}
					else
					{
						String imagePath = "http://funnyfeed.example/"+joke.mark+"/"+ joke.body;
						ImageDownloader.download(imagePath, holder.jokeImage, defaultImage);
					}
					holder.jokeImage.setVisibility(View.VISIBLE); 
					holder.bodyText.setVisibility(View.GONE); 
				}
			} catch (Exception e) {}
			// A failure while filling still returns the partly filled row.
			return rowView;
		}
		catch(Exception e)
		{
		}
		// Only reached if getItem or inflation throws; convertView is returned and may be null.
		return convertView;
	}
}

/*
 * Builds list rows for random JokeItems, switching between a text form and an image form. Each
 * getView call inflates a new row, fills a RandomJokeViewHolder and binds likes, date and the
 * heart state. It then decides from extraOne, body and mark whether to show HTML body text or a
 * downloaded image. Flagged items show a local placeholder unless the s_nsfw preference reads "0".
 * The shared holder and item fields are replaced on each call.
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

public final class RandomJokeAdapter extends ArrayAdapter<JokeItem> {
	
	/**
	 * Overwritten at the start of every getView call, so these only hold the most recently built
	 * row.
	 */
	private RandomJokeViewHolder holder;
	private static final int defaultImageRes = R.drawable.list_default, nsfwImageRes = R.drawable.list_default_nsfw;
	/**
	 * Needed for the inflater service and for reading the s_nsfw preference.
	 */
	private Context context; 
	private JokeItem item;
	
	public RandomJokeAdapter(Context context, int resource, ArrayList<JokeItem> objects) {
		super(context, resource, objects);
		this.context = context;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		try {
			item = getItem(position);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated each time and the passed convertView is discarded. A null root
			// means the layout's top-level layout_ parameters are dropped, and fresh rows mean
			// divider rules never stack up.
			convertView = inflater.inflate(R.layout.latest_jokes_list_item_for_random, null);
			holder = new RandomJokeViewHolder(this);
			holder.title = (TextView)convertView.findViewById(R.id.textView2);
			String titleMessage = "setting title:"+item.subtitle;
			
			holder.title.setVisibility(View.VISIBLE);  
			holder.title.setText(Html.fromHtml(item.subtitle));
			
			holder.actionRow = (RelativeLayout)convertView.findViewById(R.id.horizontalLinearLayout);
			holder.likesLayout = (LinearLayout)holder.actionRow.findViewById(R.id.likesLinearLayout);
			holder.repliesLayout = (LinearLayout)holder.actionRow.findViewById(R.id.repliesLinearLayout);
			holder.likesCount = (TextView)holder.likesLayout.findViewById(R.id.textView3);
			holder.repliesCount = (TextView)holder.repliesLayout.findViewById(R.id.textView4);
			holder.repliesDetail = (TextView)holder.repliesLayout.findViewById(R.id.textView5);
			holder.body = (TextView)convertView.findViewById(R.id.textView6);
			holder.divider = convertView.findViewById(R.id.view4);
			holder.image = (ImageView)convertView.findViewById(R.id.jokeImage);
			holder.heart = (ImageView)convertView.findViewById(R.id.heartimage);
			// Set for the list's use; getView itself never reads the tag back.
			convertView.setTag(holder);
			
			holder.likesCount.setText(item.likes);
			holder.repliesCount.setText(item.date);
			holder.repliesDetail.setText(item.getAllStringValues());
			
			// Inactive is the default, and active applies to every points value except exactly
			// "1", including null.
			holder.heart.setImageResource(R.drawable.heart_icon);
			holder.heart.setContentDescription("NONACTIVE");
			if(!"1".equals(item.points)){
				holder.heart.setImageResource(R.drawable.heart_icon_active);
				holder.heart.setContentDescription("ACTIVE");
			}
			
			// Text row: extraOne "0" with body or mark null or the literal "null". Image row with
			// the f path segment: extraOne "0" with both present. Image row on the plain path with
			// the title still shown: any other extraOne.
			if("0".equals(item.extraOne)) {
				if("null".equals(item.body) || "null".equals(item.mark) || item.body == null || item.mark == null) {
					
					holder.body.setText(Html.fromHtml(item.title));
					((RelativeLayout.LayoutParams) holder.divider.getLayoutParams()).addRule(RelativeLayout.BELOW, holder.body.getId());
					holder.image.setVisibility(View.GONE);
					holder.body.setVisibility(View.VISIBLE);
					
				}else {
					((RelativeLayout.LayoutParams) holder.divider.getLayoutParams()).addRule(RelativeLayout.BELOW, holder.image.getId());
					
					// Flagged items (flagThree "1") download only when s_nsfw is exactly "0"; any
					// other preference value shows the NSFWIMAGE placeholder without a network
					// load.
					if("1".equals(item.flagThree)){
						if("0".equals(AppUtils.getDataFromPref(context, "s_nsfw")))
							ImageDownloader.download("http://humor.example/"+item.mark+"/f/"+item.body, holder.image, defaultImageRes);
						else {
							holder.image.setImageResource(nsfwImageRes);
							holder.image.setContentDescription("NSFWIMAGE");
						}
					}else
						ImageDownloader.download("http://humor.example/"+item.mark+"/f/"+item.body, holder.image, defaultImageRes);
					
					holder.image.setVisibility(View.VISIBLE);
					holder.body.setVisibility(View.GONE);
					holder.title.setVisibility(View.GONE);
					// Title, body and image visibility are final here, so returning early gives
					// the same row as the closing return.
					return convertView;
				}
				
			}else {
				((RelativeLayout.LayoutParams) holder.divider.getLayoutParams()).addRule(RelativeLayout.BELOW, holder.image.getId());
				
				if("1".equals(item.flagThree)){
					if("0".equals(AppUtils.getDataFromPref(context, "s_nsfw")))
						ImageDownloader.download("http://humor.example/"+item.mark+"/"+item.body, holder.image, defaultImageRes);
					else {
						holder.image.setImageResource(nsfwImageRes);
						holder.image.setContentDescription("NSFWIMAGE");
					}
					
				}else
					ImageDownloader.download("http://humor.example/"+item.mark+"/"+item.body, holder.image, defaultImageRes);
				
				holder.image.setVisibility(View.VISIBLE);
				holder.body.setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
		}
		
		// Any exception is swallowed. A failure before inflation returns the original convertView,
		// possibly null; a later failure returns the partly filled row.
		return convertView;
	}
}

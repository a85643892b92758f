/*
 * Builds compact thumbnail rows for JokeItems. getView inflates a new row each call and looks up
 * the title, hidden text and thumbnail views inside the container layout. It binds the subtitle as
 * HTML and loads the thumbnail through ImageDownloader only for items with a picture.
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

public final class PostThumbAdapter extends ArrayAdapter<JokeItem> {
	
	private PostThumbViewHolder holder;
	private final int thumbDefaultRes = R.drawable.thumb_default;
	private Context context;
	private JokeItem item;
	
	public PostThumbAdapter(Context context, int resource, ArrayList<JokeItem> objects) {
		super(context, resource, objects);
		this.context = context;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		try {
			item = getItem(position);
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing parent with false applies the parent's layout parameters to the row without
			// attaching it; the list attaches the row itself.
			convertView = inflater.inflate(R.layout.latest_jokes_list_item_for_posts, parent, false);
			holder = new PostThumbViewHolder(this);
			holder.container = (LinearLayout)convertView.findViewById(R.id.latest_jokes_list_item_for_posts_liner_layout_id);
			holder.title = (TextView)holder.container.findViewById(R.id.jokeTitle);
			holder.invisibleText = (TextView)holder.container.findViewById(R.id.invisibleText);
			holder.thumbnail = (ImageView)holder.container.findViewById(R.id.jokeThumbNailImage);
			convertView.setTag(holder);
			
			holder.title.setText(Html.fromHtml(item.subtitle));
			// The getAllStringValues() text is set on a view made GONE, so the row carries it
			// without showing it or reserving space.
			holder.invisibleText.setText(item.getAllStringValues());
			holder.invisibleText.setVisibility(View.GONE);
			// Only items whose extraOne is not "0" (null included) start a download, using
			// thumbDefaultRes meanwhile. For "0", the image view keeps whatever the inflated
			// layout gives it.
			if(!"0".equals(item.extraOne))
				ImageDownloader.download("http://humor.example/images2/"+item.body, holder.thumbnail, thumbDefaultRes);
		} catch (Exception e) {
		}
		// Exceptions are swallowed; before inflation the incoming convertView is returned as is,
		// afterwards the partly bound row.
		return convertView;
	}
}

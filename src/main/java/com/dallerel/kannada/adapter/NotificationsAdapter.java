/*
 * Turns Reply entries held by the ArrayAdapter base into notification rows showing HTML-formatted
 * text, a time and the sender's image. Each call inflates a new row, keeps its three views in a
 * NotificationsViewHolder set as the tag, and starts an image download into the image view with
 * default_icon as the fallback.
 */
package com.dallerel.kannada.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerel.kannada.R;
import com.dallerel.kannada.model.Reply;
import com.dallerel.kannada.util.ImageDownloader;

import java.util.ArrayList;

public final class NotificationsAdapter
  extends ArrayAdapter<Reply>
{
  private Context context = null;
  
  public NotificationsAdapter(Context context, int resource, ArrayList<Reply> items)
  {
    super(context, resource, items);
    this.context = context;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    Reply item;
    View rowView;
    try
    {
      // An out-of-range position or a failed inflation returns convertView instead of a new row.
      item = getItem(position);
      rowView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.notifications_list_item, parent, false);
    }
    catch (Exception e)
    {
      return convertView;
    }
    try
    {
      NotificationsViewHolder holder = new NotificationsViewHolder(this, (byte)0);
      holder.notificationText = ((TextView)rowView.findViewById(R.id.notification_text));
      holder.timeText = ((TextView)rowView.findViewById(R.id.time));
      holder.userImage = ((ImageView)rowView.findViewById(R.id.user_image));
      rowView.setTag(holder);
      // Html.fromHtml renders markup in the reply text; if any binding step throws, the remaining
      // views keep their layout defaults.
      holder.notificationText.setText(Html.fromHtml(item.getText()));
      holder.timeText.setText(item.getTime());
      ImageDownloader.download(item.getUserImageUrl(), holder.userImage, R.drawable.default_icon);
    }
    catch (Exception e) {}
    return rowView;
  }
}

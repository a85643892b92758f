/*
 * Turns ReplyItem entries into reply rows showing the reply text, the author's name as HTML, two
 * info lines, a profile thumbnail, a heart icon for like state and a delete icon. The context
 * comes from the ArrayAdapter base through getContext rather than from a stored field. Each call
 * inflates a fresh row, fills a RepliesViewHolder set as the row's tag, and hides a detail view
 * holding all the item's string values.
 */
package com.dallerel.kannada.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerel.kannada.R;
import com.dallerel.kannada.model.ReplyItem;
import com.dallerel.kannada.util.ImageDownloader;

import java.util.ArrayList;

public final class RepliesAdapter
  extends ArrayAdapter<ReplyItem>
{
  public RepliesAdapter(Context context, int resource, ArrayList<ReplyItem> items)
  {
    super(context, resource, items);
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ReplyItem item;
    View rowView;
    try
    {
      // A bad position or a failed inflation returns convertView.
      item = getItem(position);
      rowView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.replies_list_item, parent, false);
    }
    catch (Exception e)
    {
      return convertView;
    }
    try
    {
      RepliesViewHolder holder = new RepliesViewHolder(this, (byte)0);
      holder.commentLayout = ((RelativeLayout)rowView.findViewById(R.id.jokeCommentLinearLayout));
      // Title, user name and thumbnail are looked up inside the comment layout, so those ids must
      // exist under jokeCommentLinearLayout; the other views are found from the row root.
      holder.jokeTitle = ((TextView)holder.commentLayout.findViewById(R.id.jokeTitle));
      holder.userName = ((TextView)holder.commentLayout.findViewById(R.id.userName));
      holder.detailText = ((TextView)rowView.findViewById(R.id.textView5));
      holder.heartIcon = ((ImageView)rowView.findViewById(R.id.heartimage));
      holder.thumbnailImage = ((ImageView)holder.commentLayout.findViewById(R.id.jokeThumbNailImage));
      // The default icon is set first so the thumbnail shows an image before, or without, a
      // download.
      holder.thumbnailImage.setImageResource(R.drawable.default_icon);
      // A download starts only for a profile URL that is non-null, not blank after trimming and
      // not the literal "non"; for example "  " or "non" keeps default_icon.
      if ((item.getReplyCreatedByUserProfileURL() != null) && (!"".equals(item.getReplyCreatedByUserProfileURL().trim())) && (!"non".equals(item.getReplyCreatedByUserProfileURL()))) {
        ImageDownloader.download(item.getReplyCreatedByUserProfileURL(), holder.thumbnailImage, R.drawable.default_icon);
      } else {
        holder.thumbnailImage.setImageResource(R.drawable.default_icon);
      }
      holder.secondaryInfo = ((TextView)rowView.findViewById(R.id.textView4));
      holder.primaryInfo = ((TextView)rowView.findViewById(R.id.textView3));
      holder.deleteIcon = ((ImageView)rowView.findViewById(R.id.deleteIcon));
      rowView.setTag(holder);
      String debugText = ":::::::::::::::::::::::::::::" + item.getText() + ":::::::::";
      holder.jokeTitle.setText(item.getText());
      holder.userName.setText(Html.fromHtml(item.getReplyCreatedByUserName()));
      holder.primaryInfo.setText(item.primaryInfo);
      holder.secondaryInfo.setText(item.secondaryInfo);
      holder.detailText.setText(item.getAllStringValues());
      item.getAllStringValues();
      String likeStatus = item.likeStatus;
      // "1" means the reply is not liked yet
      if (!"1".equals(item.likeStatus))
      {
        holder.heartIcon.setImageResource(R.drawable.heart_icon_active);
        holder.heartIcon.setContentDescription("ACTIVE");
      }
      else
      {
        holder.heartIcon.setImageResource(R.drawable.heart_icon);
        holder.heartIcon.setContentDescription("NONACTIVE");
      }
      // Delete is offered only when getCreatedBySelf is exactly "0"; null or any other value hides
      // the icon.
      if ("0".equals(item.getCreatedBySelf())) {
        holder.deleteIcon.setVisibility(View.VISIBLE);
      } else {
        holder.deleteIcon.setVisibility(View.GONE);
      }
      // The detail view is filled but hidden, as on the favourites pager pages.
      holder.detailText.setVisibility(View.GONE);
      "0".equals(item.contentType);
    }
    catch (Exception e) {}
    return rowView;
  }
}

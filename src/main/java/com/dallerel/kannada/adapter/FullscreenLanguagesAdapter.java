/*
 * Builds rows for a full-screen language list from LanguageRowItem entries held by the
 * ArrayAdapter base. Each getView inflates a fresh row, stores its six child views in a
 * FullscreenLanguagesViewHolder set as the row's tag, and binds name, id, selection status and
 * vertical-line image. userSelected "0" gives a coloured name background, white text and a white
 * check icon. Any other value gives a white background, the not-selected text colour and a grey
 * check icon.
 */
package com.dallerel.kannada.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerel.kannada.R;
import com.dallerel.kannada.model.LanguageRowItem;

import java.util.ArrayList;

public final class FullscreenLanguagesAdapter
  extends ArrayAdapter<LanguageRowItem>
{
  /**
   * Overwritten on each getView call; these fields hold only the most recently built row.
   */
  private LanguageRowItem currentItem = null;
  private FullscreenLanguagesViewHolder holder = null;
  private Context context = null;
  
  public FullscreenLanguagesAdapter(Context context, int resource, ArrayList<LanguageRowItem> items)
  {
    super(context, resource, items);
    this.context = context;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View rowView;
    try
    {
      // getItem throws for a position outside the list. That, like an inflation failure, returns
      // convertView, which is null when the list has no recycled row.
      this.currentItem = getItem(position);
      rowView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.languages_fullscreen_listitem, parent, false);
    }
    catch (Exception e)
    {
      return convertView;
    }
    try
    {
      // The byte argument only reaches the holder's constructor; its value is not read.
      this.holder = new FullscreenLanguagesViewHolder(this, (byte)0);
      this.holder.nameView = ((TextView)rowView.findViewById(R.id.languageName));
      this.holder.codeView = ((TextView)rowView.findViewById(R.id.languageCode));
      this.holder.statusView = ((TextView)rowView.findViewById(R.id.languageSelectedStatus));
      this.holder.selectImageView = ((ImageView)rowView.findViewById(R.id.selectImage));
      this.holder.verticalLineView = ((ImageView)rowView.findViewById(R.id.vertical_line));
      this.holder.rightIconView = ((ImageView)rowView.findViewById(R.id.right_icon));
      // Binding errors after this point are swallowed, so a row can come back partly filled.
      rowView.setTag(this.holder);
      this.holder.nameView.setText(this.currentItem.getName());
      this.holder.codeView.setText(this.currentItem.getId());
      this.holder.statusView.setText(this.currentItem.getUserSelected());
      this.holder.verticalLineView.setImageResource(this.currentItem.getVertical_line());
      // Example: an item with userSelected "0" gets right_icon and action_done_white, while "1" or
      // null gets red_wrong_icon and action_done_grey.
      if ("0".equals(this.currentItem.getUserSelected()))
      {
        this.holder.selectImageView.setImageResource(R.drawable.right_icon);
        this.holder.nameView.setBackgroundColor(this.context.getResources().getColor(R.color.jokeo_register_bg));
        this.holder.nameView.setTextColor(this.context.getResources().getColor(R.color.white));
        this.holder.rightIconView.setImageResource(R.drawable.action_done_white);
      }
      else
      {
        this.holder.selectImageView.setImageResource(R.drawable.red_wrong_icon);
        this.holder.nameView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
        this.holder.nameView.setTextColor(this.context.getResources().getColor(R.color.language_name_not_selected_text_color));
        this.holder.rightIconView.setImageResource(R.drawable.action_done_grey);
      }
    }
    catch (Exception e) {}
    return rowView;
  }
}

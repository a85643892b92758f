/*
 * Supplies rows for a navigation drawer from a list of MenuItem2 entries, each row showing the
 * item's icon and title. Count, item lookup and row building all read the list handed to the
 * constructor, which is held by reference rather than copied.
 */
package com.dallerel.kannada.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerel.kannada.R;
import com.dallerel.kannada.model.MenuItem2;

import java.util.ArrayList;

public final class DrawerListAdapter
  extends BaseAdapter
{
  private Context context;
  private ArrayList<MenuItem2> drawerItems;
  
  public DrawerListAdapter(Context context, ArrayList<MenuItem2> drawerItems)
  {
    this.context = context;
    this.drawerItems = drawerItems;
  }
  
  @Override
  public final int getCount()
  {
    return this.drawerItems.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    return this.drawerItems.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    // The position doubles as the row id, so an id matches the same item only while the list order
    // is unchanged.
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // convertView is never reused, so every call inflates a fresh row from drawer_list_item.
    View rowView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.drawer_list_item, null);
    ImageView iconView = (ImageView)rowView.findViewById(R.id.icon);
    TextView titleView = (TextView)rowView.findViewById(R.id.title);
    // The item is looked up by position for each field, and getIcon is used as a drawable resource
    // id.
    iconView.setImageResource(this.drawerItems.get(position).getIcon());
    titleView.setText(this.drawerItems.get(position).getTitle());
    return rowView;
  }
}

/*
 * List adapter that shows each item as a row of two text views: the title rendered from HTML and
 * the code as plain text. A row is inflated from the given layout only when no recycled view is
 * offered. A holder stored in the view's tag keeps the two lookups, so recycled rows skip
 * findViewById.
 */
package com.dallerel.kannada.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dallerel.kannada.R;
import com.dallerel.kannada.model.ImageItem;

import java.util.ArrayList;

public final class TitleCodeAdapter extends ArrayAdapter<ImageItem> {

    Context context;
    int layoutResId;
    /**
     * Replaced in the constructor by the caller's list, which getView indexes by position.
     */
    ArrayList<ImageItem> items = new ArrayList<ImageItem>();

    public TitleCodeAdapter(final Context context, final int layoutResource,
            final ArrayList<ImageItem> data) {

        super(context, layoutResource, data);
        layoutResId = layoutResource;
        this.context = context;
        items = data;

    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        View row = convertView;
        TextPairHolder holder = null;
    
        if(row == null)
        {
            // The context must be an Activity, or this cast throws.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            
            holder = new TextPairHolder();
            holder.primaryText = (TextView) row.findViewById(R.id.item_text);
            holder.secondaryText = (TextView) row.findViewById(R.id.item_code);            
            row.setTag(holder);
        }
        else
        {
            // A recycled row always carries the holder set when it was first inflated, so its text
            // views are reused directly.
            holder = (TextPairHolder)row.getTag();
        }
    
        ImageItem item = items.get(position);
        holder.primaryText.setText(Html.fromHtml(item.getTitle()));
        holder.secondaryText.setText(item.getCode());
    
        return row;
    }

}

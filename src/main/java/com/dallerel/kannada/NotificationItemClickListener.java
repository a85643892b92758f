/*
 * Opens JokeView for the tapped notification and passes the reply's reference id and reply type as
 * intent extras. The click position indexes directly into the activity's items list, so that list
 * must match the adapter's order.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dallerel.kannada.model.Reply;

final class NotificationItemClickListener  implements AdapterView.OnItemClickListener
{
	final Notifications activity;
	
	NotificationItemClickListener(Notifications activity)
	{this.activity = activity;}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		Reply reply = activity.items.get(position);
		activity.startActivity(new Intent(activity,JokeView.class)
		.putExtra("refid", reply.getRefId())
		.putExtra("replyType", reply.getReplyType()));
	}
	
}

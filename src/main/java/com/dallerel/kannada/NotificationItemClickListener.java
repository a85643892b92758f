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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
	{
		Reply reply = activity.items.get(arg2);
		activity.startActivity(new Intent(activity,JokeView.class)
		.putExtra("refid", reply.getRefId())
		.putExtra("replyType", reply.getReplyType()));
	}
	
}

/*
 * Hosts a list of notification replies. An initially empty items list feeds NotificationsAdapter,
 * and a scroll listener and an item-click listener are each given this activity. The paging fields
 * start at page 0, page size 10 and offset 0; nothing in this class fills or changes them.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.dallerel.kannada.adapter.NotificationsAdapter;
import com.dallerel.kannada.model.Reply;

import java.util.ArrayList;

public class Notifications extends Activity{

	private static final String TAG = "Notifications";

	private ListView listView;
	NotificationsAdapter adapter;
	View progressBar;

	ArrayList<Reply> items;
	boolean loading = false;
	int page = 0;
	int pageSize = 10;
	int offset = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A failure during setup is ignored, which can leave the list, adapter and items null.
		try{
			
			setContentView(R.layout.notifications);
			items =  new ArrayList<Reply>();
			listView = (ListView) findViewById(R.id.notifsListView);
			progressBar = findViewById(R.id.notifsProgressBar);
			adapter = new NotificationsAdapter(Notifications.this, R.layout.notifications_list_item, items);
			listView.setAdapter(adapter);
			listView.setOnScrollListener(new NotificationsScrollListener(Notifications.this));
			listView.setOnItemClickListener(new NotificationItemClickListener(Notifications.this));
			
		}catch(Exception e){
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The Up button closes the screen and the event is reported as handled.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

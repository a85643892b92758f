/*
 * Parses a page of notification replies for the Notifications activity, appends them to its items
 * list and refreshes its adapter. Before parsing, it advances the activity's page counter and the
 * offset and pageSize values that NotificationsScrollListener sends with the next request. Loading
 * is cleared after a page is added, set back to true when fewer than ten rows arrive, and cleared
 * on failure.
 */
package com.dallerel.kannada;

import android.view.View;

import com.dallerel.kannada.model.Reply;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NotificationsCallback implements Callback<String> 
{
	final NotificationsScrollListener scrollListener;
	NotificationsCallback(NotificationsScrollListener scrollListener)
	{
		this.scrollListener = scrollListener;
	}
	
	@Override
	public void failure(final RetrofitError error) {
		scrollListener.activity.loading = false;
		scrollListener.activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void success(final String output, final Response arg1) 
	{
		if(output != null)
		{
			try{
				if(!"".equals(output.trim())){
					// Example: page going from 0 to 1 gives offset 11 and pageSize 20, and page 2
					// gives 21 and 30. Paging advances even if the body then fails to parse or is
					// flagged "Y".
					scrollListener.activity.page++;
					scrollListener.activity.offset = scrollListener.activity.page * 10 + 1;
					scrollListener.activity.pageSize = scrollListener.activity.offset + 9;
					JSONObject jsonObject = new JSONObject(output);
					if("Y".equals(jsonObject.getString("non"))){
						// no more notifications to load
					}else{
						JSONArray jsonArray = jsonObject.getJSONArray("jokesList");
						// Each row is a JSON array read by position: 0 id, 1 text, 2 reply type, 3
						// reference id, 4 status, 5 time, 6 user image URL.
						for (int index = 0; index < jsonArray.length(); index++) {
							JSONArray replyFields = jsonArray.getJSONArray(index);
							Reply reply = new Reply();
							reply.setId(replyFields.get(0).toString());
							reply.setText(replyFields.get(1).toString());
							reply.setStatus(replyFields.get(4).toString());
							reply.setRefId(replyFields.get(3).toString());
							reply.setTime(replyFields.get(5).toString());
							reply.setUserImageUrl(replyFields.get(6).toString());
							reply.setReplyType(replyFields.get(2).toString());
							scrollListener.activity.items.add(reply);
						}
						scrollListener.activity.adapter.notifyDataSetChanged();
						scrollListener.activity.loading = false;
						if(jsonArray.length() < 10)
							scrollListener.activity.loading = true;
					}
				}
			}catch(Exception ex){
			}
		}
		try {
			scrollListener.activity.progressBar.setVisibility(View.GONE);
		} catch (Exception ex) {
		}
	}
	
}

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
					scrollListener.activity.page++;
					scrollListener.activity.offset = scrollListener.activity.page * 10 + 1;
					scrollListener.activity.pageSize = scrollListener.activity.offset + 9;
					JSONObject jsonObject = new JSONObject(output);
					if("Y".equals(jsonObject.getString("non"))){
						// no more notifications to load
					}else{
						JSONArray jsonArray = jsonObject.getJSONArray("jokesList");
						for (int index = 0; index < jsonArray.length(); index++) {
							JSONArray jsonAR = jsonArray.getJSONArray(index);
							Reply r = new Reply();
							r.setId(jsonAR.get(0).toString());
							r.setText(jsonAR.get(1).toString());
							r.setStatus(jsonAR.get(4).toString());
							r.setRefId(jsonAR.get(3).toString());
							r.setTime(jsonAR.get(5).toString());
							r.setUserImageUrl(jsonAR.get(6).toString());
							r.setReplyType(jsonAR.get(2).toString());
							scrollListener.activity.items.add(r);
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

package com.dallerel.kannada;

import android.view.View;

import com.dallerel.kannada.model.ReplyItem;
import com.dallerel.kannada.util.JokeCache;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ReplyPageCallback implements Callback<String> {
	final ReplyScrollListener scrollListener;
	ReplyPageCallback(ReplyScrollListener ofInstance) {
		scrollListener = ofInstance;
	}

	@Override
	public void failure(RetrofitError retrofitError) {
		scrollListener.activity.isLoading = false;
	}

	@Override
	public void success(String s, Response response) {
		try {
			JokeCache.incrementLoadedOnceReplies();
			if (s == null || "".equals(s.trim())) {
				return;
			}
			JSONObject jsonObject = new JSONObject(s);
			if ("Y".equals(jsonObject.getString("non"))) {
				try {
					if (JokeCache.getReplyFrom() == 11) {
						scrollListener.activity.findViewById(R.id.noRepliessLayout).setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
				}
				return;
			}

			JSONArray jokeArray = jsonObject.getJSONArray("repliesList");
			if (jokeArray.length() == 10) {
				scrollListener.activity.isLoading = false;
			}
			for (int e = 0; e < jokeArray.length(); e++) {
				JSONArray jsArray = jokeArray.getJSONArray(e);
				ReplyItem replyItem = new ReplyItem();
				replyItem.fillProperties(jsArray);
				replyItem.setRowNumber("" + e);
				JokeCache.addReplyItem(replyItem);
			}
			scrollListener.activity.repliesAdapter.notifyDataSetChanged();
			if (jsonObject.getLong("end") != jsonObject.getLong("count")) {
				scrollListener.activity.isLoading = false;
			}
		} catch (Exception e) {
		}
	}
}

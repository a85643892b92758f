/*
 * Receives one page of replies requested by PostsReplyScrollListener, appends them to JokeCache
 * and refreshes the activity's replies adapter. The activity's isLoading flag gates the scroll
 * listener: this callback clears it on failure, on a full page of 10, or when "end" differs from
 * "count". Otherwise it stays set, so no further pages are requested.
 */
package com.dallerel.kannada;

import android.view.View;

import com.dallerel.kannada.model.ReplyItem;
import com.dallerel.kannada.util.JokeCache;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class PostsReplyPageCallback implements Callback<String> {
	final PostsReplyScrollListener scrollListener;
	PostsReplyPageCallback(PostsReplyScrollListener scrollListener) {
		this.scrollListener = scrollListener;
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
			// A "non" value of Y means there are no replies; the empty-state layout is shown only
			// when JokeCache.getReplyFrom() is 11.
			if ("Y".equals(jsonObject.getString("non"))) {
				try {
					if (JokeCache.getReplyFrom() == 11) {
						scrollListener.activity.findViewById(R.id.noRepliessLayout).setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
				}
				return;
			}

			JSONArray replyArray = jsonObject.getJSONArray("repliesList");
			if (replyArray.length() == 10) {
				scrollListener.activity.isLoading = false;
			}
			for (int i = 0; i < replyArray.length(); i++) {
				// After the first page, the first entry repeats one already shown
				if (JokeCache.getLoadedOnceForPosts() > 1 && i == 0) {
					continue;
				}
				JSONArray jsArray = replyArray.getJSONArray(i);
				ReplyItem replyItem = new ReplyItem();
				replyItem.fillProperties(jsArray);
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

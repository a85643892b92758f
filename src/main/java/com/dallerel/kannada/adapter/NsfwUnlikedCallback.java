/*
 * Applies the server's answer to an unlike request sent by NsfwLikeClickListener. It reopens
 * requestAllowed, checks that "success" is "Y" and lowers the shared likeCount. It resets the
 * heart to its inactive image and "NONACTIVE" description so the next tap sends a like, then
 * updates the matching JokeItem in the NSFW cache and redraws both NSFW adapters.
 */
package com.dallerel.kannada.adapter;

import static com.dallerel.kannada.adapter.NsfwFullScreenAdapter.heartImageView;
import static com.dallerel.kannada.adapter.NsfwFullScreenAdapter.likeCount;
import static com.dallerel.kannada.adapter.NsfwFullScreenAdapter.likeCountView;
import static com.dallerel.kannada.adapter.NsfwFullScreenAdapter.requestAllowed;
import static com.dallerel.kannada.adapter.NsfwFullScreenAdapter.currentJokeParts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerel.kannada.R;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NsfwUnlikedCallback implements Callback<String> {
	final NsfwLikeClickListener clickListener;
	private final View view;

	NsfwUnlikedCallback(NsfwLikeClickListener nsfwLikeClickListener, View v) {
		this.clickListener = nsfwLikeClickListener;
		this.view = v;
	}

	@Override
	public final void success(String body, Response response) {
		if (body == null || "".equals(body.trim())) {
			requestAllowed = true;
			return;
		}
		try {
			// Reopened before parsing so a body that fails to parse still unlocks the like button.
			requestAllowed = true;
			JSONObject jsonObject = new JSONObject(body);

			if (!"Y".equals(jsonObject.getString("success"))) {
				AppUtils.displayToad4mContext(
						view.getContext(),
						view.getContext().getString(
								R.string.please_try_after_some_time));
				return;
			}

			// For example 42 likes become 41; the count comes from the view text read at tap time.
			likeCount = likeCount - 1;

			boolean exceptionThrownInTextView = false;
			try {
				likeCountView.setText("" + likeCount);
			} catch (Exception e) {
				exceptionThrownInTextView = true;
			}
			
			try {
				heartImageView.setImageResource(R.drawable.heart_icon);
				heartImageView.setContentDescription("NONACTIVE");

				String numberOfLikesTextViewLog = "exceptionThrownInTextView:::"
						+ exceptionThrownInTextView;

				// Fallback when writing the stored view failed: look up textView3 through the
				// heart's parent.
				if (exceptionThrownInTextView) {
					
					((TextView) (((ViewGroup) heartImageView.getParent())
							.findViewById(R.id.textView3)))
							.setText("" + likeCount);
				}
			} catch (Exception e) {
				//IGNORE
			}

			ArrayList<JokeItem> jokeItems = JokeCache
					.getJokeItemsForNsfw();
			int matchedIndex = -99;

			// Unlike NsfwLikedCallback, an empty cache or a missing id skips only this update;
			// both adapters are still notified below.
			if (jokeItems != null && jokeItems.size() != 0) {

				JokeItem tempJokesRowItem = null;

				for (int i = 0; i < jokeItems.size(); i++) {
					tempJokesRowItem = jokeItems
							.get(i);

					String jokeIds = "::::::jokesRowItemForNsfw.getId():" + tempJokesRowItem.id +":::textArray[0]:" +currentJokeParts[0];
					String numberOfLikesTextViewLog = i + jokeIds;
					if (tempJokesRowItem.id.equals(currentJokeParts[0])) {
						matchedIndex = i;
						break;
					}
				}
				
				String tailLog = "matchedIndex::::::::::::::::::::::::"
						+ matchedIndex;

				if (tempJokesRowItem != null && matchedIndex != -99) {
					jokeItems.remove(matchedIndex);
					tempJokesRowItem.likes = "" + likeCount;
					// Points "1" is the value that reverses the liked callback's "999", and the
					// item goes back at its old index.
					tempJokesRowItem.points = "1";
					jokeItems.add(matchedIndex, tempJokesRowItem);
				}
			}

		} catch (Exception e) {
			// ignore
			return;
		}

		try {
			JokeCache
					.getJokeAdapterForNsfw()
					.notifyDataSetChanged();
		} catch (Exception e) {

		}
		
		try {
			JokeCache
					.getFullScreenJokeViewAdapterForNsfw()
					.notifyDataSetChanged();
		} catch (Exception e) {

		}

	}

	@Override
	public final void failure(RetrofitError err) {
		// A transport failure only reopens the flag; the views and the count stay as they were.
		requestAllowed = true;
	}
}

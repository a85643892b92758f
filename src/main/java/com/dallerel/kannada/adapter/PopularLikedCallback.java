/*
 * Applies the server's answer to a like sent by PopularLikeClickListener. It reopens likeEnabled,
 * requires "success" to be "Y", raises likeCount, writes it to the stored count view and switches
 * the heart to active. It then replaces the matching cached popular joke and redraws the popular
 * list and full-screen adapters. A refused reply, an empty cache or an unknown id returns before
 * the redraw.
 */
package com.dallerel.kannada.adapter;

import static com.dallerel.kannada.adapter.PopularJokePagerAdapter.heartImage;
import static com.dallerel.kannada.adapter.PopularJokePagerAdapter.jokeParts;
import static com.dallerel.kannada.adapter.PopularJokePagerAdapter.likeCount;
import static com.dallerel.kannada.adapter.PopularJokePagerAdapter.likeEnabled;
import static com.dallerel.kannada.adapter.PopularJokePagerAdapter.likesTextView;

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

final class PopularLikedCallback implements Callback<String> {
	final PopularLikeClickListener likeListener;
	private final View view;

	PopularLikedCallback(PopularLikeClickListener popularLikeClickListener,
			View v) {
		this.likeListener = popularLikeClickListener;
		this.view = v;
	}

	@Override
	public final void success(String body, Response response) {
		if (body == null || "".equals(body.trim())) {
			likeEnabled = true;
			return;
		}
		try {
			// Reopening the flag before parsing means a body that is not JSON still unlocks the
			// button.
			likeEnabled = true;
			JSONObject jsonObject = new JSONObject(body);

			// A reply without a "success" key throws and is swallowed by the outer catch.
			if (!"Y".equals(jsonObject.getString("success"))) {
				AppUtils.displayToad4mContext(
						view.getContext(),
						view.getContext().getString(
								R.string.please_try_after_some_time));
				return;
			}

			// For example a count of 7 read at tap time becomes 8.
			likeCount = likeCount + 1;

			boolean exceptionThrownInTextView = false;
			try {
				likesTextView.setText("" + likeCount);
			} catch (Exception e) {
				exceptionThrownInTextView = true;
			}
			
			try {
				heartImage.setImageResource(R.drawable.heart_icon_active);
				heartImage.setContentDescription("ACTIVE");

				String numberOfLikesTextViewLog = "exceptionThrownInTextView:::"
						+ exceptionThrownInTextView;

				// If the stored view could not be written, textView3 is looked up again next to
				// the heart.
				if (exceptionThrownInTextView) {
					((TextView) (((ViewGroup) heartImage.getParent())
							.findViewById(R.id.textView3)))
							.setText("" + likeCount);
				}
			} catch (Exception e) {
				//ignore
			}
			
			
			ArrayList<JokeItem> jokeItems = JokeCache.getJokeItemsForPopular();
			int matchedIndex = -99;

			if (jokeItems == null || jokeItems.size() == 0) {
				return;
			}

			JokeItem tempJokesRowItem = null;

			for (int i = 0; i < jokeItems.size(); i++) {
				tempJokesRowItem = jokeItems.get(i);

				String jokeIds = "::::::jokesRowItemForPopular.getId():" + tempJokesRowItem.id +":::textArray[0]:" +jokeParts[0];
				String numberOfLikesTextViewLog = i + jokeIds;
				// The cached joke is matched by id against the id the listener split from the page
				// text.
				if (tempJokesRowItem.id.equals(jokeParts[0])) {
					matchedIndex = i;
					break;
				}
			}
			
			String tailLog = "matchedIndex::::::::::::::::::::::::"+ matchedIndex;
			
			// -99 is the no-match marker; returning here skips both adapter refreshes.
			if (tempJokesRowItem == null || matchedIndex == -99) {
				return;
			}

			jokeItems.remove(matchedIndex);
			tempJokesRowItem.likes = "" + likeCount;
			
			// PopularJokePagerAdapter shows the active heart for any points other than "1", so
			// "999" keeps the heart active when the page is rebuilt.
			tempJokesRowItem.points = "999";
			
			jokeItems.add(matchedIndex, tempJokesRowItem);

		} catch (Exception e) {
			// ignore
			return;
		}

		try {
			JokeCache
					.getJokeAdapterForPopular()
					.notifyDataSetChanged();
		} catch (Exception e) {
			//ignore
		}
		
		try {
			JokeCache
					.getFullScreenJokeViewAdapterForPopular()
					.notifyDataSetChanged();
		} catch (Exception e) {
			//ignore
		}
	}

	@Override
	public final void failure(RetrofitError err) {
		likeEnabled = true;
	}
}

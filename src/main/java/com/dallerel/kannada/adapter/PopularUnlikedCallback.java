/*
 * Handles the server's reply to an unlike request from the popular jokes pager, through the static
 * fields shared with PopularJokePagerAdapter. Every outcome turns liking back on. A reply whose
 * "success" is "Y" lowers the shared like count, shows the plain heart, updates the cached joke
 * whose id equals jokeParts[0], and refreshes both popular adapters. Any other reply shows a
 * try-later toast.
 */
package com.dallerel.kannada.adapter;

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

final class PopularUnlikedCallback implements Callback<String> {

	/**
	 * The {@link View} instance.
	 */
	private final View view;

	/**
	 * The {@link PopularLikeClickListener} instance.
	 */
	final PopularLikeClickListener owner;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 * @param view
	 */
	PopularUnlikedCallback(PopularLikeClickListener owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	/**
	 * Represents failure of the api request.
	 * 
	 * @param error
	 *            {@link RetrofitError} instance.
	 */
	@Override
	public final void failure(RetrofitError error) {
		PopularJokePagerAdapter.likeEnabled = true;
	}

	/**
	 * Represents success of the api request.
	 * 
	 * @param response
	 *            {@link String} instance.
	 * @param requestResponse
	 *            {@link Response} instance.
	 */
	@Override
	public final void success(String response, Response requestResponse) {

		try {

			if (response == null) {
				PopularJokePagerAdapter.likeEnabled = true;
				return;
			}

			response = response.trim();
			if ("".equals(response)) {
				PopularJokePagerAdapter.likeEnabled = true;
				return;
			}
			int matchedIndex = -99;

			try {

				// Set before parsing, so a malformed reply, which returns from the catch below,
				// still leaves liking enabled.
				PopularJokePagerAdapter.likeEnabled = true;
				JSONObject jsonObject = new JSONObject(response);

				if ("Y".equals(jsonObject.getString("success"))) {

					PopularJokePagerAdapter.likeCount = PopularJokePagerAdapter.likeCount - 1;
					// Stays true if writing to likesTextView throws; the count is then written
					// into the heart's sibling textView3 instead.
					boolean exceptionThrownInTextView = true;

					try {
						PopularJokePagerAdapter.likesTextView.setText(PopularJokePagerAdapter.likeCount);
						exceptionThrownInTextView = false;
					} catch (Exception exception) {

					}

					try {

						PopularJokePagerAdapter.heartImage.setImageResource(R.drawable.heart_icon);
						PopularJokePagerAdapter.heartImage.setContentDescription("NONACTIVE");

						if (exceptionThrownInTextView) {
							ViewGroup parent = (ViewGroup) PopularJokePagerAdapter.heartImage
									.getParent();
							TextView loveTextView = (TextView) parent
									.findViewById(R.id.textView3);
							loveTextView.setText(PopularJokePagerAdapter.likeCount + "");
						}

					} catch (Exception exception) {
					}

					ArrayList<JokeItem> jokesRowItemForPopular = JokeCache
							.getJokeItemsForPopular();

					if (jokesRowItemForPopular != null
							&& jokesRowItemForPopular.size() != 0) {
						JokeItem jokeItem = null;
						// Linear search of the popular cache for the joke on screen, by its id.
						for (int count = 0; count < jokesRowItemForPopular.size(); count++) {

							jokeItem = jokesRowItemForPopular
									.get(count);

							String string = count
									+ "::::::jokesRowItemForPopular.getId():"
									+ jokeItem.id
									+ ":::textArray[0]:"
									+ PopularJokePagerAdapter.jokeParts[0];

							if (jokeItem.id
									.equals(PopularJokePagerAdapter.jokeParts[0])) {
								matchedIndex = count;
								break;
							}
							// Cleared on each miss, so when no id matches, jokeItem is null after
							// the loop and the cache is left alone.
							jokeItem = null;
						}

						String matchedIndexDisp = "matchedIndex::::::::::::::::::::::::"
								+ matchedIndex;
						if (jokeItem != null && matchedIndex != -99) {
							// Removing and re-adding at the same index keeps the list order. For
							// example, a match at index 3 with likeCount now 4 puts back the same
							// item at index 3 with likes "4" and points "1".
							jokesRowItemForPopular.remove(matchedIndex);
							jokeItem.likes = PopularJokePagerAdapter.likeCount + "";
							jokeItem.points = "1";
							jokesRowItemForPopular.add(matchedIndex, jokeItem);
						}
					}

				} else {
					AppUtils.displayToad4mContext(view.getContext(), view
							.getContext().getString(R.string.please_try_after_some_time));
					return;
				}

			} catch (Exception e) {
				// A parse or cache failure returns here, so neither adapter is refreshed.
				return;
			}

			// Each refresh has its own try, so one missing adapter does not stop the other from
			// refreshing.
			try {
				JokeCache.getJokeAdapterForPopular().notifyDataSetChanged();
			} catch (Exception e) {
			}

			try {
				JokeCache.getFullScreenJokeViewAdapterForPopular()
						.notifyDataSetChanged();
			} catch (Exception e) {
			}
		} finally {

		}
	}
}

/*
 * Handles the server's reply to an unlike sent from the full-screen text joke view. Every outcome,
 * including failure, sets the shared likeEnabled flag back to true. On a JSON reply whose success
 * field is "Y", it lowers the shared like count by one, shows the inactive heart and writes the
 * new count into the cached text joke item whose id equals jokeTextParts[0]. It then tells both
 * adapters held in JokeCache to redraw. All state it changes lives in static fields of
 * FullScreenJokeViewAdapterForText and in JokeCache.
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

final class FullScreenUnlikeCallback implements Callback<String>
{
	/**
	 * Used only for its context, which shows the retry message.
	 */
	private final View view;
	final FullScreenLikeClickListener parent;

	FullScreenUnlikeCallback(FullScreenLikeClickListener parent, View view) {
		this.parent = parent;
		this.view = view;
	}

	@Override
	public final void failure(RetrofitError error) {
		// On a failed call, only the like control is re-enabled; the count, icon and cached item
		// stay as they were.
		FullScreenJokeViewAdapterForText.likeEnabled = true;
	}

	@Override
	public final void success(String body, Response response) {
		if(body == null)
			FullScreenJokeViewAdapterForText.likeEnabled = true;
		else
			try {
				if("".equals(body.trim())) {
					FullScreenJokeViewAdapterForText.likeEnabled = true;
					return;
				}
				boolean exceptionThrownInTextView = true;
				// The flag is set before parsing, so a malformed reply that the outer catch
				// swallows still leaves liking possible.
				FullScreenJokeViewAdapterForText.likeEnabled = true;
				JSONObject jsonObject = new JSONObject(body);
				String resp = jsonObject.getString("success");
				// Any value other than "Y" shows the retry toast and returns before the count
				// changes; a reply with no success key throws and ends in the outer catch.
				if(!"Y".equals(resp))
				{
					String msg = view.getContext().getString(R.string.please_try_after_some_time);
					AppUtils.displayToad4mContext(view.getContext(), msg);
					return;
				}
				// One unlike lowers the count by one; for example, 5 becomes 4.
				FullScreenJokeViewAdapterForText.likeCount = FullScreenJokeViewAdapterForText.likeCount - 1;
				// The flag turns false only if this update returns normally; if it throws, the
				// block below writes the count as text into textView3, found in the heart icon's
				// parent.
				try {FullScreenJokeViewAdapterForText.likeCountView.setText(FullScreenJokeViewAdapterForText.likeCount);exceptionThrownInTextView = false;} catch(Exception e) {}
				try {FullScreenJokeViewAdapterForText.heartImageView.setImageResource(R.drawable.heart_icon); 
					FullScreenJokeViewAdapterForText.heartImageView.setContentDescription("NONACTIVE");
					String message = "exceptionThrownInTextView:::"+exceptionThrownInTextView;
					// Fall back to the count label next to the heart icon when the count view could not be updated
					if(exceptionThrownInTextView)
						((TextView)((ViewGroup)(FullScreenJokeViewAdapterForText.heartImageView.getParent())).findViewById(R.id.textView3)).setText(""+FullScreenJokeViewAdapterForText.likeCount);
				} catch (Exception e) {}
				ArrayList<JokeItem> jokesRowItemsForText = JokeCache.getJokeItemsForText();
				if(jokesRowItemsForText != null && jokesRowItemsForText.size() != 0)
				{
					JokeItem jokesRowItemForText = null ;
					int matchedIndex = -99;
					// Linear search comparing each item's id with jokeTextParts[0]; the first
					// match wins, and -99 means no match.
					for(int i = 0 ; i < jokesRowItemsForText.size() ; i++) 
					{
						jokesRowItemForText = jokesRowItemsForText.get(i);
						String itemInfo = new StringBuilder(String.valueOf(i)).append("::::::jokesRowItemForText.getId():").append(jokesRowItemForText.id).
							append(":::textArray[0]:").append(FullScreenJokeViewAdapterForText.jokeTextParts[0]).toString();
						if(jokesRowItemForText.id.equals(FullScreenJokeViewAdapterForText.jokeTextParts[0]))
						{
							matchedIndex = i;
							break;
						}
					}
					String msg = "matchedIndex::::::::::::::::::::::::"+matchedIndex;
					// After a search with no match, the loop variable still holds the last item
					// visited, so the matchedIndex test is what prevents a wrong update. Removing
					// and re-adding at the same index keeps the item's position, and sets likes to
					// the new count and points to "1".
					if(jokesRowItemForText  != null && matchedIndex != -99) {
						jokesRowItemsForText.remove(matchedIndex);
						jokesRowItemForText.likes = FullScreenJokeViewAdapterForText.likeCount + "";
						jokesRowItemForText.points = "1";
						jokesRowItemsForText.add(matchedIndex, jokesRowItemForText);
					}
				}
				// Each notify sits in its own try, so a missing list adapter does not stop the
				// full-screen adapter from redrawing.
				try {
					JokeCache.getJokeAdapterForText().notifyDataSetChanged();
				} catch (Exception e) {}
				try {
					JokeCache.getFullScreenJokeViewAdapterForText().notifyDataSetChanged();
				} catch (Exception e) {}
			} catch (Exception e) {}
	}
}

/*
 * Handles a tap on the like area of a full-screen NSFW joke page. The shared requestAllowed flag
 * lets one like or unlike request run at a time, and users of the registration_type_nn sign-in
 * type are sent to LandingActivity instead. The page's like-count view, heart view, count and
 * split joke text are stored in NsfwFullScreenAdapter's static fields, where NsfwLikedCallback and
 * NsfwUnlikedCallback read them. The heart's content description picks which request is sent.
 */
package com.dallerel.kannada.adapter;

import static com.dallerel.kannada.adapter.NsfwFullScreenAdapter.heartImageView;
import static com.dallerel.kannada.adapter.NsfwFullScreenAdapter.likeCount;
import static com.dallerel.kannada.adapter.NsfwFullScreenAdapter.likeCountView;
import static com.dallerel.kannada.adapter.NsfwFullScreenAdapter.requestAllowed;
import static com.dallerel.kannada.adapter.NsfwFullScreenAdapter.currentJokeParts;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerel.kannada.LandingActivity;
import com.dallerel.kannada.R;
import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;

final class NsfwLikeClickListener implements View.OnClickListener {

	@Override
	public final void onClick(final View v) {
		if (requestAllowed) {
			try {
				// This check runs before requestAllowed is cleared, so the redirect never leaves
				// likes locked; if the check throws, the tap proceeds.
				if (v.getContext().getString(R.string.registration_type_nn)
						.equals(AppUtils.getSignInType(v.getContext()))) {
					Intent intent = new Intent(v.getContext(),
							LandingActivity.class);
					v.getContext().startActivity(intent);
					return;
				}
			} catch (Exception e) {
				// ignore
			}
			requestAllowed = false;
			try {
				ViewGroup viewParent = (ViewGroup) v.getParent();

				TextView jokeTextView = (TextView) viewParent
						.findViewById(R.id.textView5);
				likeCountView = (TextView) viewParent
						.findViewById(R.id.textView3);
				heartImageView = (ImageView) viewParent.findViewById(R.id.heartimage);

				// A count that is not a plain integer throws here, and the catch reopens
				// requestAllowed without sending anything.
				likeCount = Integer
						.parseInt("" + likeCountView.getText());

				String r1_numberOfLikesTextView = "r1_numberOfLikesTextView::::::::::::"
						+ likeCountView.getId();
				String r1_heartImage = "r1_heartImage::::::::::::"
						+ heartImageView.getId();
				String r1_numberOfLikes = "r1_numberOfLikes::::::::::::"
						+ likeCount;

				String text = "" + jokeTextView.getText();
				// Index 0 of the split text is the joke id sent to the server; reading index 17
				// throws if the text has fewer than 18 parts, so such a tap sends nothing.
				currentJokeParts = text.split(JokeItem.getConcatString());

				String jokeId = "jokeId::" + currentJokeParts[0];
				String userliked = "userLikedJoke::" + currentJokeParts[17];
				String logNumberOfLikes = "numberOfLikes:" + likeCount;
				String logNumberOfLikesTextView = "numberOfLikesTextView.getText():"
						+ likeCountView.getText();
				String logText = "text:" + text;
				String heartImageContentDescription = "r1_heartImage.getContentDescription():"
						+ heartImageView.getContentDescription();

				// A null description becomes the string "null", so any heart not marked
				// "NONACTIVE" sends an unlike.
				if ("NONACTIVE".equals("" + heartImageView.getContentDescription())) {
					ServiceProvider
							.getJokeoService()
							.userLikedJoke(
									AppUtils.getEncUserId(v.getContext()),
									currentJokeParts[0], new NsfwLikedCallback(this, v));
				} else {
					ServiceProvider
							.getJokeoService()
							.userUnLikedJoke(
									AppUtils.getEncUserId(v.getContext()),
									currentJokeParts[0],
									new NsfwUnlikedCallback(this, v));

				}

			} catch (Exception e) {
				requestAllowed = true;
			}
			return;
		} else {
			return;
		}
	}
}

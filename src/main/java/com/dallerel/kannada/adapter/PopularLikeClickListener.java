/*
 * Handles a tap on the like area of a popular-joke page. The shared likeEnabled flag allows one
 * like or unlike request at a time, and users of the registration_type_nn sign-in type go to
 * LandingActivity instead. The tapped page's count view, heart, count and split joke text are
 * stored in PopularJokePagerAdapter's static fields for PopularLikedCallback and
 * PopularUnlikedCallback. The heart's content description decides which request is sent.
 */
package com.dallerel.kannada.adapter;

import static com.dallerel.kannada.adapter.PopularJokePagerAdapter.heartImage;
import static com.dallerel.kannada.adapter.PopularJokePagerAdapter.jokeParts;
import static com.dallerel.kannada.adapter.PopularJokePagerAdapter.likeCount;
import static com.dallerel.kannada.adapter.PopularJokePagerAdapter.likeEnabled;
import static com.dallerel.kannada.adapter.PopularJokePagerAdapter.likesTextView;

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

final class PopularLikeClickListener implements View.OnClickListener {

	@Override
	public final void onClick(final View v) {
		if (likeEnabled) {
			try {
				// Checked before likeEnabled is cleared, so a redirect leaves likes usable; an
				// exception here lets the tap continue.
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
			likeEnabled = false;
			try {
				ViewGroup viewParent = (ViewGroup) v.getParent();

				TextView jokeTextView = (TextView) viewParent
						.findViewById(R.id.textView5);
				likesTextView = (TextView) viewParent
						.findViewById(R.id.textView3);
				heartImage = (ImageView) viewParent.findViewById(R.id.heartimage);

				// The count text must be a plain integer; otherwise the catch reopens likeEnabled
				// and no request is sent.
				likeCount = Integer.parseInt("" + likesTextView.getText());

				String r1_numberOfLikesTextView = "r1_numberOfLikesTextView::::::::::::"
						+ likesTextView.getId();
				String r1_heartImage = "r1_heartImage::::::::::::"
						+ heartImage.getId();
				String r1_numberOfLikes = "r1_numberOfLikes::::::::::::"
						+ likeCount;

				String text = "" + jokeTextView.getText();
				// The joke id is index 0; with fewer than 18 parts the read of index 17 throws and
				// the tap sends nothing.
				jokeParts = text.split(JokeItem.getConcatString());

				String jokeId = "jokeId::" + jokeParts[0];
				String userliked = "userLikedJoke::" + jokeParts[17];
				String logNumberOfLikes = "numberOfLikes:" + likeCount;
				String logNumberOfLikesTextView = "numberOfLikesTextView.getText():"
						+ likesTextView.getText();
				String logText = "text:" + text;
				String heartImageContentDescription = "r1_heartImage.getContentDescription():"
						+ heartImage.getContentDescription();

				// Only a heart described exactly as "NONACTIVE" sends a like; any other
				// description, null included, sends an unlike.
				if ("NONACTIVE".equals("" + heartImage.getContentDescription())) {

					ServiceProvider
							.getJokeoService()
							.userLikedJoke(
									AppUtils.getEncUserId(v.getContext()),
									jokeParts[0],
									new PopularLikedCallback(this, v));
				} else {
					ServiceProvider
							.getJokeoService()
							.userUnLikedJoke(
									AppUtils.getEncUserId(v.getContext()),
									jokeParts[0], new PopularUnlikedCallback(this, v));

				}

			} catch (Exception e) {
				likeEnabled = true;
			}
			return;
		} else {
			return;
		}
	}
}

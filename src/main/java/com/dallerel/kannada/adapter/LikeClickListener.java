/*
 * Handles a tap on a favorites page's likes area, in the same way GifLikeClickListener works for
 * GIF pages. It uses the adapter's activity for the sign-in check, the redirect and the encrypted
 * user id. It clears FavoritesJokePagerAdapter.likeEnabled while a request is pending. It stores
 * the page's views, count and split joke fields in that adapter's statics for
 * LikeResponseCallback2 or UnlikeResponseCallback.
 */
package com.dallerel.kannada.adapter;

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

final class LikeClickListener implements View.OnClickListener {
	/**
	 * The response callbacks reach the activity through this field to show their toast.
	 */
	final FavoritesJokePagerAdapter adapter;

	LikeClickListener(FavoritesJokePagerAdapter adapter) {

		this.adapter = adapter;
	}

	@Override
	public final void onClick(View like) {

		// False while a request is pending, so the tap is ignored.
		if (FavoritesJokePagerAdapter.likeEnabled == true) {

			try {
				//users of this sign-in type are sent to the landing screen
				if (adapter.activity.getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(adapter.activity))) {
					Intent intent = new Intent(adapter.activity, LandingActivity.class);
					adapter.activity.startActivity(intent);
					return;
				}
			} catch (Exception e) {
			}
			FavoritesJokePagerAdapter.likeEnabled = false;

			try {
				// The parent is the page layout holding the count, heart and joke-values views.
				ViewGroup onClicklayout = (ViewGroup) like.getParent();

				//pull joke values
				TextView allValuesView = (TextView) onClicklayout.findViewById(R.id.textView5);

				//edit count
				FavoritesJokePagerAdapter.likeCountView = (TextView) onClicklayout.findViewById(R.id.textView3);

				//edit image
				FavoritesJokePagerAdapter.heartImageView = (ImageView) onClicklayout.findViewById(R.id.heartimage);

				// A non-integer count throws here; the catch re-enables likes and nothing is sent.
				FavoritesJokePagerAdapter.likeCount = Integer.parseInt("" + FavoritesJokePagerAdapter.likeCountView.getText());

				String likeCountViewMessage = "r1_numberOfLikesTextView::::::::::::" + FavoritesJokePagerAdapter.likeCountView.getId();

				String heartImageMessage = "r1_heartImage::::::::::::" + FavoritesJokePagerAdapter.heartImageView.getId();

				String likeCountMessage = "r1_numberOfLikes::::::::::::" + FavoritesJokePagerAdapter.likeCount;

				String text = "" + allValuesView.getText();

				// String.split treats the separator as a regex; field 0 is the joke id the
				// callbacks look for in the favorites cache.
				FavoritesJokePagerAdapter.jokeFields = text.split(JokeItem.getConcatString());

				String jokeIdMessage = "jokeId::" + FavoritesJokePagerAdapter.jokeFields[0];

				String numberOfLikesMessage = "numberOfLikes:" + FavoritesJokePagerAdapter.likeCount;

				String likeCountTextMessage = "numberOfLikesTextView.getText():" + FavoritesJokePagerAdapter.likeCountView.getText();

				String textMessage = "text:" + text;

				String contentDescriptionMessage = "r1_heartImage.getContentDescription():" + FavoritesJokePagerAdapter.heartImageView.getContentDescription();

				//if user has already liked the joke the next click 
				//is for unlike.
				if ("NONACTIVE".equals("" + FavoritesJokePagerAdapter.heartImageView.getContentDescription())) {
					//then make the call only if joke is not already liked.
					ServiceProvider.getJokeoService().userLikedJoke(AppUtils.getEncUserId(adapter.activity), FavoritesJokePagerAdapter.jokeFields[0], new LikeResponseCallback2(this));
				} else {
					// Any description other than exactly "NONACTIVE" sends an unlike.
					ServiceProvider.getJokeoService().userUnLikedJoke(AppUtils.getEncUserId(adapter.activity), FavoritesJokePagerAdapter.jokeFields[0], new UnlikeResponseCallback(this));

				}
			} catch (Exception e)
			{
				// Re-enables likes when anything fails before the request is placed.
				FavoritesJokePagerAdapter.likeEnabled = true;
			}
		}
	}
}

package com.dallerel.kannada.adapter;

import static com.dallerel.kannada.adapter.NsfwFullScreenAdapter.heartImage;
import static com.dallerel.kannada.adapter.NsfwFullScreenAdapter.numberOfLikes;
import static com.dallerel.kannada.adapter.NsfwFullScreenAdapter.numberOfLikesTextView;
import static com.dallerel.kannada.adapter.NsfwFullScreenAdapter.requestAllowed;
import static com.dallerel.kannada.adapter.NsfwFullScreenAdapter.textArray;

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
				numberOfLikesTextView = (TextView) viewParent
						.findViewById(R.id.textView3);
				heartImage = (ImageView) viewParent.findViewById(R.id.heartimage);

				numberOfLikes = Integer
						.parseInt("" + numberOfLikesTextView.getText());

				String r1_numberOfLikesTextView = "r1_numberOfLikesTextView::::::::::::"
						+ numberOfLikesTextView.getId();
				String r1_heartImage = "r1_heartImage::::::::::::"
						+ heartImage.getId();
				String r1_numberOfLikes = "r1_numberOfLikes::::::::::::"
						+ numberOfLikes;

				String text = "" + jokeTextView.getText();
				textArray = text.split(JokeItem.getConcatString());

				String jokeId = "jokeId::" + textArray[0];
				String userliked = "userLikedJoke::" + textArray[17];
				String logNumberOfLikes = "numberOfLikes:" + numberOfLikes;
				String logNumberOfLikesTextView = "numberOfLikesTextView.getText():"
						+ numberOfLikesTextView.getText();
				String logText = "text:" + text;
				String heartImageContentDescription = "r1_heartImage.getContentDescription():"
						+ heartImage.getContentDescription();

				if ("NONACTIVE".equals("" + heartImage.getContentDescription())) {
					ServiceProvider
							.getJokeoService()
							.userLikedJoke(
									AppUtils.getEncUserId(v.getContext()),
									textArray[0], new NsfwLikedCallback(this, v));
				} else {
					ServiceProvider
							.getJokeoService()
							.userUnLikedJoke(
									AppUtils.getEncUserId(v.getContext()),
									textArray[0],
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

/*
 * Handles a tap on a random-joke page's like area. It gates on RandomFullScreenAdapter.likeEnabled
 * and sends unregistered users to LandingActivity. It then reads the page's labels into the
 * adapter's static fields and sends a like or an unlike, depending on the heart's content
 * description. The callback it creates later uses those same static fields to update the tapped
 * page and the cached joke, and to re-enable liking.
 */
package com.dallerel.kannada.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerel.kannada.LandingActivity;
import com.dallerel.kannada.R;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;

final class LikeClickListener4 implements View.OnClickListener {

	@Override
	public final void onClick(final View view) {
		// A false flag means a request is still outstanding, so further taps are ignored.
		boolean likeEnabled = RandomFullScreenAdapter.likeEnabled;
		if (!likeEnabled) {
			return;
		}
		// users without a registration have to sign in before liking
        try {
             // If the stored sign-in type equals the registration_type_nn string, LandingActivity
             // opens and no request is sent; errors while checking fall through to the like flow.
             if (view.getContext().getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(view.getContext()))) {
            	 Context context = view.getContext();
                 Intent intent = new Intent(context, LandingActivity.class);
                 view.getContext().startActivity(intent);
                 return;
           }
        }
        catch(Exception e) {
        }
		// Cleared before any lookup so a second tap cannot start a parallel request; only the
		// catch below or a callback sets it back to true.
		RandomFullScreenAdapter.likeEnabled = false;
		try {

			// The clicked like area's parent must contain the count label, the heart and the
			// hidden all-values label.
			ViewGroup parent = (ViewGroup) view.getParent();

			TextView textView = (TextView) parent
					.findViewById(R.id.textView5); // all jokes info
			RandomFullScreenAdapter.likeCountView = (TextView) parent
					.findViewById(R.id.textView3); // like count
			RandomFullScreenAdapter.heartView = ((ImageView) parent
					.findViewById(R.id.heartimage)); // heart image

			// A label that is not a plain integer throws NumberFormatException, which lands in the
			// catch and re-enables liking.
			RandomFullScreenAdapter.likeCount = Integer
					.parseInt("" + RandomFullScreenAdapter.likeCountView.getText());
			String likeCountViewInfo = "r1_numberOfLikesTextView::::::::::::" + RandomFullScreenAdapter.likeCountView.getId();
			String heartViewInfo = "r1_heartImage::::::::::::" + RandomFullScreenAdapter.heartView.getId();
			String likeCountInfo = "r1_numberOfLikes::::::::::::" + RandomFullScreenAdapter.likeCount;
			String allValues = "" + textView.getText();
			// String.split treats the separator as a regular expression; element 0 of the result
			// is the joke id sent to the service.
			RandomFullScreenAdapter.jokeFields = allValues.split(JokeItem.getConcatString());

			String jokeIdInfo = "jokeId::" + RandomFullScreenAdapter.jokeFields[0]; // joke id.

			String userLikedInfo = "userLikedJoke::" + RandomFullScreenAdapter.jokeFields[17];
			String numberOfLikesInfo = "numberOfLikes:" + RandomFullScreenAdapter.likeCount;
			String likeCountTextInfo = "numberOfLikesTextView.getText():" + RandomFullScreenAdapter.likeCountView.getText();
			String textInfo = "text:" + allValues;
			String heartDescriptionInfo = "r1_heartImage.getContentDescription():" + RandomFullScreenAdapter.heartView.getContentDescription();

			String heartDescription =  ""+RandomFullScreenAdapter.heartView.getContentDescription();

			// NONACTIVE sends a like; any other description, including ACTIVE, sends an unlike.
			if("NONACTIVE".equals(heartDescription)) {
				ServiceProvider.getJokeoService().userLikedJoke(AppUtils
						.getEncUserId(view.getContext()),
						RandomFullScreenAdapter.jokeFields[0], new UserLikedCallback(this, view));

			} else {

				ServiceProvider.getJokeoService().userUnLikedJoke(AppUtils
						.getEncUserId(view.getContext()),
						RandomFullScreenAdapter.jokeFields[0], new UserUnlikedCallback(this, view));
			}

		} catch (Exception e) {
			// Re-enables liking when anything before the request fails, since no callback will run
			// to do it.
			RandomFullScreenAdapter.likeEnabled = true;
		}
	}
}

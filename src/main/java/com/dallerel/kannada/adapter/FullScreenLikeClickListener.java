/*
 * Handles taps on a full-screen text page's likes area. Users whose sign-in type matches
 * registration_type_nn are sent to LandingActivity. Otherwise likes are locked, the tapped page's
 * count, views and split joke text are stored in FullScreenJokeViewAdapterForText's static fields,
 * and a like or unlike request is sent with a callback that reads those fields and unlocks likes
 * again.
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

final class FullScreenLikeClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // A tap while a request is pending does nothing.
        if (!FullScreenJokeViewAdapterForText.likeEnabled) {
            return;
        }
        try {
            Context context = v.getContext();
            String registrationType = AppUtils.getSignInType(context);
            String needToSignin = context.getString(R.string.registration_type_nn);
            // Users who are not signed in go to LandingActivity without locking likes; if the
            // check itself throws, the tap goes on to send a request.
            if (needToSignin.equals(registrationType)) {
                v.getContext().startActivity(new Intent(v.getContext(), LandingActivity.class));
                return;
            }
        } catch (Exception e) {

        }
        FullScreenJokeViewAdapterForText.likeEnabled = false;

        try {
            // The tapped view's parent must contain the count, text and heart views; a missing one
            // throws and is handled by the catch at the end.
            ViewGroup layout = (ViewGroup) v.getParent();
            TextView text = (TextView) layout.findViewById(R.id.textView5);
            FullScreenJokeViewAdapterForText.likeCountView = (TextView) layout.findViewById(R.id.textView3);
            FullScreenJokeViewAdapterForText.heartImageView = (ImageView) layout.findViewById(R.id.heartimage);
            // A count that is not a whole number throws NumberFormatException, so no request is
            // sent and likes are unlocked.
            FullScreenJokeViewAdapterForText.likeCount = Integer.parseInt("" + FullScreenJokeViewAdapterForText.likeCountView.getText());
            String likeCountViewInfo = "r1_numberOfLikesTextView::::::::::::" + FullScreenJokeViewAdapterForText.likeCountView.getId();
            String heartViewInfo = "r1_heartImage::::::::::::" + FullScreenJokeViewAdapterForText.heartImageView.getId();
            String likeCountInfo = "r1_numberOfLikes::::::::::::" + FullScreenJokeViewAdapterForText.likeCount;
            String textString = "" + text.getText();
            // split treats the separator as a regular expression. Part 0 is the joke id sent to
            // the server; part 17 is read as well, so text with fewer than 18 parts throws and no
            // request is sent.
            FullScreenJokeViewAdapterForText.jokeTextParts = textString.split(JokeItem.getConcatString());
            String jokeIdInfo = "jokeId::" + FullScreenJokeViewAdapterForText.jokeTextParts[0];
            String userLikedInfo = "userLikedJoke::" + FullScreenJokeViewAdapterForText.jokeTextParts[17];
            String numberOfLikesInfo = "numberOfLikes:" + FullScreenJokeViewAdapterForText.likeCount;
            String likeCountTextInfo = "numberOfLikesTextView.getText():" + FullScreenJokeViewAdapterForText.likeCountView.getText();
            String textInfo = "text:" + textString;
            String heartDescriptionInfo = "r1_heartImage.getContentDescription():" + FullScreenJokeViewAdapterForText.heartImageView.getContentDescription();

            String heartContentDescription = FullScreenJokeViewAdapterForText.heartImageView.getContentDescription() + "";
            boolean userLikedJoke = false;
            // Only "NONACTIVE" leads to a like; "ACTIVE", or a description never set, which
            // becomes "null" after concatenation, leads to an unlike.
            if ("NONACTIVE".equals(heartContentDescription)) {
                userLikedJoke = true;
            } else {
                userLikedJoke = false;
            }
            if (userLikedJoke) {
                ServiceProvider.getJokeoService().userLikedJoke(AppUtils.getEncUserId(v.getContext()), FullScreenJokeViewAdapterForText.jokeTextParts[0], new FullScreenLikeCallback(this, v));
            } else {
                ServiceProvider.getJokeoService().userUnLikedJoke(AppUtils.getEncUserId(v.getContext()), FullScreenJokeViewAdapterForText.jokeTextParts[0], new FullScreenUnlikeCallback(this, v));
            }
        } catch (Exception e) {
            // Any failure before the request is sent unlocks likes, since no callback will run to
            // do it.
            FullScreenJokeViewAdapterForText.likeEnabled = true;
        }
    }
}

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
        if (!FullScreenJokeViewAdapterForText.likeEnabled) {
            return;
        }
        try {
            Context context = v.getContext();
            String registrationType = AppUtils.getSignInType(context);
            String needToSignin = context.getString(R.string.registration_type_nn);
            if (needToSignin.equals(registrationType)) {
                v.getContext().startActivity(new Intent(v.getContext(), LandingActivity.class));
                return;
            }
        } catch (Exception e) {

        }
        FullScreenJokeViewAdapterForText.likeEnabled = false;

        try {
            ViewGroup layout = (ViewGroup) v.getParent();
            TextView text = (TextView) layout.findViewById(R.id.textView5);
            FullScreenJokeViewAdapterForText.likeCountView = (TextView) layout.findViewById(R.id.textView3);
            FullScreenJokeViewAdapterForText.heartImageView = (ImageView) layout.findViewById(R.id.heartimage);
            FullScreenJokeViewAdapterForText.likeCount = Integer.parseInt("" + FullScreenJokeViewAdapterForText.likeCountView.getText());
            String r1str1 = "r1_numberOfLikesTextView::::::::::::" + FullScreenJokeViewAdapterForText.likeCountView.getId();
            String r1str2 = "r1_heartImage::::::::::::" + FullScreenJokeViewAdapterForText.heartImageView.getId();
            String r1str3 = "r1_numberOfLikes::::::::::::" + FullScreenJokeViewAdapterForText.likeCount;
            String textString = "" + text.getText();
            FullScreenJokeViewAdapterForText.jokeTextParts = textString.split(JokeItem.getConcatString());
            String str0 = "jokeId::" + FullScreenJokeViewAdapterForText.jokeTextParts[0];
            String str17 = "userLikedJoke::" + FullScreenJokeViewAdapterForText.jokeTextParts[17];
            String str1 = "numberOfLikes:" + FullScreenJokeViewAdapterForText.likeCount;
            String str2 = "numberOfLikesTextView.getText():" + FullScreenJokeViewAdapterForText.likeCountView.getText();
            String str3 = "text:" + textString;
            String r1str4 = "r1_heartImage.getContentDescription():" + FullScreenJokeViewAdapterForText.heartImageView.getContentDescription();

            String heartContentDescription = FullScreenJokeViewAdapterForText.heartImageView.getContentDescription() + "";
            boolean userLikedJoke = false;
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
            FullScreenJokeViewAdapterForText.likeEnabled = true;
        }
    }
}

/*
 * Handles taps on the likes area of a search result page. Users whose sign-in type matches
 * registration_type_nn are sent to LandingActivity from the adapter's activity. Otherwise likes
 * are locked, the tapped page's count, views and split text are stored in
 * SearchFullScreenAdapter's static fields, and SearchLikeCallback or SearchUnlikeCallback is sent
 * with the request to read those fields and unlock likes again.
 */
package com.dallerel.kannada.adapter;

import android.app.Activity;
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

final class SearchLikeClickListener implements View.OnClickListener {

    final SearchFullScreenAdapter adapter;

    SearchLikeClickListener(SearchFullScreenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Taps made while a request is pending are ignored.
        if (!SearchFullScreenAdapter.likeEnabled) {
            return;
        }
        try {
            Activity context = adapter.activity;
            String registrationType = AppUtils.getSignInType(context);
            String needToSignin = context.getString(R.string.registration_type_nn);
            // Users who are not signed in are redirected without locking likes; if the check
            // throws, the tap still goes on to send a request.
            if (needToSignin.equals(registrationType)) {
                adapter.activity.startActivity(new Intent(adapter.activity, LandingActivity.class));
                return;
            }
        } catch (Exception e) {

        }
        // Locked before the request; the callbacks and the catch below are what unlock it.
        SearchFullScreenAdapter.likeEnabled = false;

        try {
            ViewGroup layout = (ViewGroup) v.getParent();
            TextView text = (TextView) layout.findViewById(R.id.textView5);
            SearchFullScreenAdapter.likeCountView = (TextView) layout.findViewById(R.id.textView3);
            SearchFullScreenAdapter.heartView = (ImageView) layout.findViewById(R.id.heartimage);
            // A count that is not a whole number throws, so no request is sent and likes are
            // unlocked.
            SearchFullScreenAdapter.likeCount = Integer.parseInt("" + SearchFullScreenAdapter.likeCountView.getText());
            String likeCountViewInfo = "r1_numberOfLikesTextView::::::::::::" + SearchFullScreenAdapter.likeCountView.getId();
            String heartViewInfo = "r1_heartImage::::::::::::" + SearchFullScreenAdapter.heartView.getId();
            String likeCountInfo = "r1_numberOfLikes::::::::::::" + SearchFullScreenAdapter.likeCount;
            String textString = "" + text.getText();
            // The separator is used as a regular expression; part 0 is the joke id, and reading
            // part 17 makes text with fewer than 18 parts throw before any request is sent.
            SearchFullScreenAdapter.jokeFields = textString.split(JokeItem.getConcatString());
            String jokeIdInfo = "jokeId::" + SearchFullScreenAdapter.jokeFields[0];
            String userLikedInfo = "userLikedJoke::" + SearchFullScreenAdapter.jokeFields[17];
            String numberOfLikesInfo = "numberOfLikes:" + SearchFullScreenAdapter.likeCount;
            String likeCountTextInfo = "numberOfLikesTextView.getText():" + SearchFullScreenAdapter.likeCountView.getText();
            String textInfo = "text:" + textString;
            String heartDescriptionInfo = "r1_heartImage.getContentDescription():" + SearchFullScreenAdapter.heartView.getContentDescription();
            String heartContentDescription = SearchFullScreenAdapter.heartView.getContentDescription() + "";
            boolean userLikedJoke = false;
            // Only "NONACTIVE" sends a like; any other description, including "null" for one never
            // set, sends an unlike.
            if ("NONACTIVE".equals(heartContentDescription)) {
                userLikedJoke = true;
            } else {
                userLikedJoke = false;
            }
            if (userLikedJoke) {
                ServiceProvider.getJokeoService().userLikedJoke(AppUtils.getEncUserId(adapter.activity), SearchFullScreenAdapter.jokeFields[0], new SearchLikeCallback(this));
            } else {
                ServiceProvider.getJokeoService().userUnLikedJoke(AppUtils.getEncUserId(adapter.activity), SearchFullScreenAdapter.jokeFields[0], new SearchUnlikeCallback(this));
            }
        } catch (Exception e) {
            // Reached only before a request goes out, so no callback would otherwise unlock likes.
            SearchFullScreenAdapter.likeEnabled = true;
        }
    }
}

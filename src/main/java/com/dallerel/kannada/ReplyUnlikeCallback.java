/*
 * Handles the removal of a like from a reply in ReplyActivity. For a non-empty body it re-enables
 * ReplyActivity.likeEnabled. When "success" is "Y", it decrements the activity's like count and
 * updates the label and the plain heart icon. It then marks the cached reply matching
 * activity.likeParts[0] as not liked with the new count and refreshes the adapter.
 */
package com.dallerel.kannada;

import java.util.ArrayList;

import com.dallerel.kannada.model.ReplyItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ReplyUnlikeCallback implements Callback<String> {
    final ReplyActivity activity;

    ReplyUnlikeCallback(ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void success(String output, Response response) {

        String logMessage = "IN IFFFFF else success: output:"+output;
        try {
            if(output != null && !"".equals(output.trim())) {
                // The flag is reset only for a non-blank body, so an empty body leaves likeEnabled
                // as it was. Because the reset comes before parsing, a JSON error still leaves the
                // flag true.
                ReplyActivity.likeEnabled = true;
                JSONObject jsonObject = new JSONObject(output);
                boolean success = "Y".equals(jsonObject.getString("success"));
                if (success) {
                    try {
                        // The decrement sits inside the view try, so it happens even if a view
                        // update then throws. For example, 5 becomes 4 and the cached reply gets
                        // "4".
                        activity.likeCount--;
                        activity.likeCountView.setText(activity.likeCount+"");
                        activity.heartImage.setImageResource(R.drawable.heart_icon);
                    } catch (Exception e) {

                    }
                    boolean found = false;
                    final ArrayList<ReplyItem> replyItems = JokeCache.getReplyItems();
                    for (final ReplyItem replyItem : replyItems) {
                        if (replyItem.getId().equals(activity.likeParts[0])) {
                            // "1" is the value written for the not-liked state, as opposed to "9"
                            // from ReplyLikeCallback.
                            replyItem.setUserLikedJoke("1");
                            replyItem.setLikes(activity.likeCount+"");
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        activity.repliesAdapter.notifyDataSetChanged();
                    }
                } else {
                    AppUtils.displayToad(activity, activity.getString(R.string.please_try_after_some_time));
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * A failed request re-enables liking and leaves the counts untouched.
     */
    @Override
    public final void failure(RetrofitError error) {
        ReplyActivity.likeEnabled = true;
    }
}

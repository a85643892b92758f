/*
 * Applies a successful like of a reply in ReplyActivity. It re-enables the static
 * ReplyActivity.likeEnabled flag. On a "Y" success it increments the activity's like count and
 * updates the count label and heart icon. It then marks the cached reply matching
 * activity.likeParts[0] as liked with the new count and refreshes the adapter.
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

final class ReplyLikeCallback implements Callback<String> {

    final ReplyActivity activity;

    ReplyLikeCallback(ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void success(String output, Response response) {
        // likeEnabled is reset before any parsing, so further like taps are accepted whatever the
        // body contains.
        ReplyActivity.likeEnabled = true;
        String logMessage = "IN IFFFFF  success: output:"+output;
        try {
            if(output != null && !"".equals(output.trim())) {
                final JSONObject jsonObject = new JSONObject(output);
                final boolean success = "Y".equals(jsonObject.getString("success"));
                if (success) {
                    activity.likeCount++;
                    // The view updates sit in their own try, so an error there still lets the
                    // cached reply be updated below.
                    try {
                        activity.likeCountView.setText(activity.likeCount+"");
                        activity.heartImage.setImageResource(R.drawable.heart_icon_active);
                    } catch (Exception e) {
                    }
                    boolean found = false;
                    final ArrayList<ReplyItem> replyItems = JokeCache.getReplyItems();
                    for (final ReplyItem replyItem : replyItems) {
                        if (replyItem.getId().equals(activity.likeParts[0])) {
                            // The liked state is written as "9" here, while ReplyUnlikeCallback
                            // writes "1".
                            replyItem.setUserLikedJoke("9");
                            // The reply takes the activity's running count; for example, 4 likes
                            // becomes "5" after one successful like.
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
            ReplyActivity.likeEnabled = true;
        }
    }

    /**
     * A failed request only re-enables liking; the count and icon are left as they were.
     */
    @Override
    public final void failure(RetrofitError error) {
        ReplyActivity.likeEnabled = true;
    }
}

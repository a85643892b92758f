/*
 * Handles the server reply to a like sent by LikeClickListener. On a "success" of "Y" it raises
 * the shared like count in JokeView and shows it with the active heart. It then updates the
 * matching item in JokeCache's popular list and refreshes the popular adapters. Both outcomes
 * re-enable liking through JokeView.likeEnabled.
 */
package com.dallerel.kannada;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LikeCallback implements Callback<String> {
     final LikeClickListener listener;

    LikeCallback(LikeClickListener likeclicklistener) {
        listener = likeclicklistener;
        
    }

    public final void failure(RetrofitError retrofiterror) {
        // Re-enabling here lets the user tap again after a failed request; the count is left as it
        // was.
        JokeView.likeEnabled = true;
    }

    public final void success(String output, Response response) {
        JokeView.likeEnabled = true;
        int i = 0;
        if (output != null) {
            try {
                // An empty or blank reply ends handling with no change shown.
                if ("".equals(output.trim())) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(output);
                // Any other "success" value shows a retry toast, and a reply without the key
                // throws into the catch; either way the heart and count stay as they were.
                if (!"Y".equals(jsonObject.getString("success"))) {
                    AppUtils.displayToad(listener.callback.jokeView.activity, listener.callback.jokeView.activity.getString(R.string.please_try_after_some_time));
                    return;
                }
                JokeView.likeCount = JokeView.likeCount + 1;
                // Stays true if likeCountView throws, e.g. when it is null.
                boolean countNotShown = true;
                try {
                    JokeView.likeCountView.setText(""+JokeView.likeCount);
                    countNotShown = false;
                } catch (Exception exception1) {
                }
                try {
                    JokeView.heartImageView.setImageResource(R.drawable.heart_icon_active);
                    JokeView.heartImageView.setContentDescription("ACTIVE");
                    if (countNotShown) {
                        // The count view could not be updated directly; find it beside the heart icon
                        try {
                            ((TextView)((ViewGroup)JokeView.heartImageView.getParent()).findViewById(R.id.textView3)).setText(""+JokeView.likeCount);
                        } catch (Exception exception) { }
                    }
                } catch (Exception exception2) {
                }
                ArrayList<JokeItem> popularItems = JokeCache.getJokeItemsForPopular();
                if (popularItems != null && popularItems.size() != 0) {
                    JokeItem matchedItem;
                    // Linear search by id against the first joined field; -99 marks no match, e.g.
                    // an absent id in a 5-item list leaves i at 5, then -99.
                    while (true) {
                        if (i >= popularItems.size()) {
                            i = -99;
                            matchedItem = null;
                            break;
                        }
                        matchedItem = popularItems.get(i);
                        if (matchedItem.id.equals(JokeView.jokeFields[0])) {
                            break;
                        }
                        i++;
                    }
                    if (matchedItem != null && i != -99) {
                        // The item is removed and re-added at the same index with the new likes
                        // and points, keeping its position in the list.
                        popularItems.remove(i);
                        matchedItem.likes = "" + JokeView.likeCount;
                        matchedItem.points = "999";
                        popularItems.add(i, matchedItem);
                    }
                } else {
                    i = -99;
                }
                // Without a match the popular adapters are not refreshed.
                if (i == -99) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            // Each refresh is guarded on its own, so a missing list adapter does not stop the
            // full-screen one.
            try{
               JokeCache.getJokeAdapterForPopular().notifyDataSetChanged();
            }catch(Exception jsExp){}
            try{
              JokeCache.getFullScreenJokeViewAdapterForPopular().notifyDataSetChanged();
            }catch(Exception jsExp){}
        }
    }
}

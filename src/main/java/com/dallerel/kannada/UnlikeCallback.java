/*
 * Mirrors LikeCallback for an unlike. On a "success" of "Y" it lowers JokeView's shared like count
 * and shows the plain heart tagged NONACTIVE, so the next tap likes again. It also writes the new
 * count and points into the matching popular item in JokeCache. Both outcomes set
 * JokeView.likeEnabled back to true.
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

final class UnlikeCallback implements Callback<String> {
     final LikeClickListener listener;

    UnlikeCallback(LikeClickListener clickListener) {
        listener = clickListener;
        
    }

    public final void failure(RetrofitError error) {
        JokeView.likeEnabled = true;
    }

    public final void success(String s, Response response) {
        JokeView.likeEnabled = true;
        int i = 0;
        if (s != null) {
            try {
                // A blank reply returns without changing the count or the heart.
                if ("".equals(s.trim())) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(s);
                // A reply without "success" throws and is caught, so nothing on screen changes.
                if (!"Y".equals(jsonObject.getString("success"))) {
                    AppUtils.displayToad(listener.callback.jokeView.activity, listener.callback.jokeView.activity.getString(R.string.please_try_after_some_time));
                    return;
                }
                // For example, a shown count of 5 becomes 4; the value comes from
                // LikeClickListener's parse of the count text.
                JokeView.likeCount = JokeView.likeCount-1;
                // Set false only after likeCountView accepts the text; otherwise the count is
                // looked up beside the heart.
                boolean textViewFailed = true;
                try {
                    JokeView.likeCountView.setText(""+JokeView.likeCount);
                    textViewFailed = false;
                } catch (Exception ex) {
                }
                try {
                    JokeView.heartImageView.setImageResource(R.drawable.heart_icon);
                    JokeView.heartImageView.setContentDescription("NONACTIVE");
                    String message = "exceptionThrownInTextView:::" + textViewFailed;
                    if (textViewFailed) {
                        // The count view could not be updated directly; find it beside the heart icon
                        try {
                            ((TextView)((ViewGroup)JokeView.heartImageView.getParent()).findViewById(R.id.textView3)).setText(""+JokeView.likeCount);
                        } catch (Exception exception) { }
                    }
                } catch (Exception exception1) {
                }
                ArrayList<JokeItem> jokeItems = JokeCache.getJokeItemsForPopular();
                if (jokeItems != null && jokeItems.size() != 0) {
                    JokeItem jokeItem;
                    // Searches the popular list for the first item whose id equals the joke id;
                    // running off the end sets i to -99 and jokeItem to null.
                    while (true) {
                        if (i >= jokeItems.size()) {
                            i = -99;
                            jokeItem = null;
                            break;
                        }
                        jokeItem = jokeItems.get(i);
                        String message1 = i + "::::::jokesRowItemForPopular.getId():" + jokeItem.id + ":::textArray[0]:" + JokeView.jokeFields[0];
                        if (jokeItem.id.equals(JokeView.jokeFields[0])) {
                            break;
                        }
                        i++;
                    }
                    String message2 = "matchedIndex::::::::::::::::::::::::"+i;
                    if (jokeItem != null && i != -99) {
                        // Removing and re-inserting at index i keeps the item's place while
                        // storing the new likes and points values.
                        jokeItems.remove(i);
                        jokeItem.likes = "" + JokeView.likeCount;
                        jokeItem.points = "1";
                        jokeItems.add(i, jokeItem);
                    }
                }
            } catch (Exception e) {
                return;
            }
            // Unlike LikeCallback, an empty popular list or no match still reaches these
            // refreshes, since i is not checked here.
            try{
                JokeCache.getJokeAdapterForPopular().notifyDataSetChanged();
            }catch(Exception jsExp){}
            // Each refresh is guarded separately, so a missing list adapter does not skip the
            // full-screen one.
            try{
                JokeCache.getFullScreenJokeViewAdapterForPopular().notifyDataSetChanged();
            }catch(Exception jsExp){}
        }
    }
}

/*
 * Handles the server's reply to a like request started by FullScreenLikeClickListener. It
 * re-enables likes, and on a "Y" success it adds one to the shared count, updates the tapped
 * page's count and heart, rewrites the matching cached JokeItem and refreshes both text adapters.
 * All page state comes from the static fields that the listener filled just before sending the
 * request.
 */
package com.dallerel.kannada.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerel.kannada.R;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class FullScreenLikeCallback implements Callback<String> {

    final FullScreenLikeClickListener clickListener;
    private final View clickedView;

    FullScreenLikeCallback(FullScreenLikeClickListener clickListener, View clickedView) {
        this.clickListener = clickListener;
        this.clickedView = clickedView;
    }

    @Override
    public final void success(String body, Response response) {
        try {
            // A null or blank body only re-enables likes; the count and heart stay unchanged.
            if (body == null) {
                FullScreenJokeViewAdapterForText.likeEnabled = true;
                return;
            }
            if ("".equals(body.trim())) {
                FullScreenJokeViewAdapterForText.likeEnabled = true;
                return;
            }
            // Re-enabled before parsing, so malformed JSON, which falls to the outer catch, cannot
            // leave likes locked.
            FullScreenJokeViewAdapterForText.likeEnabled = true;
            JSONObject jsonObjectResponse = new JSONObject(body);
            // A reply without a "success" key throws and ends in the outer catch without a toast;
            // any value other than "Y" shows the retry toast.
            if (!"Y".equals(jsonObjectResponse.getString("success"))) {
                AppUtils.displayToad4mContext(clickedView.getContext(), clickedView.getContext().getString(R.string.please_try_after_some_time));
                return;
            }

            // Builds on the count parsed at click time, e.g. a page showing "12" becomes 13.
            FullScreenJokeViewAdapterForText.likeCount = FullScreenJokeViewAdapterForText.likeCount + 1;
            boolean exceptionThrownInTextView = false;
            try {
                FullScreenJokeViewAdapterForText.likeCountView.setText(FullScreenJokeViewAdapterForText.likeCount + "");
            } catch (Exception ex) {
                exceptionThrownInTextView = true;
            }
            try {
                FullScreenJokeViewAdapterForText.heartImageView.setImageResource(R.drawable.heart_icon_active);
                FullScreenJokeViewAdapterForText.heartImageView.setContentDescription("ACTIVE");
                String exceptionInfo = "exceptionThrownInTextView:::" + exceptionThrownInTextView;
                // setting the count failed, so look the count view up again through the heart's parent
                if (exceptionThrownInTextView) {
                    try {
                        ViewGroup parent = (ViewGroup) FullScreenJokeViewAdapterForText.heartImageView.getParent();
                        // The heart and count views share a parent in the page layout, so the
                        // count view can be found again from the heart.
                        TextView numberOfLikesTextView = (TextView) parent.findViewById(R.id.textView3);
                        numberOfLikesTextView.setText(FullScreenJokeViewAdapterForText.likeCount + "");
                    } catch (Exception ex) {

                    }
                }
            } catch (Exception tex) {
            }

            // Finds the cached item whose id equals the joke id from part 0 of the split text; -99
            // means no match.
            ArrayList<JokeItem> jokesRowItemListFromCache = JokeCache.getJokeItemsForText();
            int matchedIndex = -99;
            JokeItem jokesRowItemForText = null;
            if (jokesRowItemListFromCache != null && jokesRowItemListFromCache.size() != 0) {
                for (int index = 0; index < jokesRowItemListFromCache.size(); index++) {
                    jokesRowItemForText = jokesRowItemListFromCache.get(index);
                    String itemInfo = index + "::::::jokesRowItemForText.getId():" + jokesRowItemForText.id + ":::textArray[0]:" + FullScreenJokeViewAdapterForText.jokeTextParts[0];
                    if (jokesRowItemForText.id.equals(FullScreenJokeViewAdapterForText.jokeTextParts[0])) {
                        matchedIndex = index;
                        break;
                    }
                }
                String matchedIndexInfo = "matchedIndex::::::::::::::::::::::::" + matchedIndex;
                // After a loop with no match the variable holds the last item, so matchedIndex is
                // what decides whether an item is updated.
                if (jokesRowItemForText != null && matchedIndex != -99) {
                    jokesRowItemListFromCache.remove(matchedIndex);

                    jokesRowItemForText.likes = FullScreenJokeViewAdapterForText.likeCount + "";
                    // A points value other than "1" makes instantiateItem draw the active heart
                    // when the page is rebuilt.
                    jokesRowItemForText.points = "999";
                    jokesRowItemListFromCache.add(matchedIndex, jokesRowItemForText);
                }
            }
            // Each adapter is refreshed in its own try, so a failure in the list adapter does not
            // stop the pager refresh.
            if (matchedIndex != -99) {
                try {
                    JokeCache.getJokeAdapterForText().notifyDataSetChanged();
                } catch (Exception ex) {
                }
                try {
                    JokeCache.getFullScreenJokeViewAdapterForText().notifyDataSetChanged();
                } catch (Exception ex) {
                }
            }
        } catch (Exception aex) {

        }
    }

    /**
     * On a network or HTTP failure, likes are unlocked and nothing else changes.
     */
    @Override
    public final void failure(RetrofitError retrofitError) {
        FullScreenJokeViewAdapterForText.likeEnabled = true;
    }
}

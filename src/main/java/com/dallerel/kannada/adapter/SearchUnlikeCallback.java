/*
 * Handles the server's reply to an unlike request from SearchLikeClickListener. It unlocks likes,
 * and on a "Y" success it takes one from the shared count, sets the heart to its inactive image
 * and "NONACTIVE" description, and rewrites the matching cached search item. Both search adapters
 * are then refreshed, whether or not an item matched.
 */
package com.dallerel.kannada.adapter;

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

final class SearchUnlikeCallback implements Callback<String> {

    final SearchLikeClickListener likeClick;

    SearchUnlikeCallback(SearchLikeClickListener likeClick) {
        this.likeClick = likeClick;
    }

    @Override
    public final void success(String body, Response response) {
        try {
            // A null or blank body only unlocks likes.
            if (body == null) {
                SearchFullScreenAdapter.likeEnabled = true;
                return;
            }
            if ("".equals(body.trim())) {
                SearchFullScreenAdapter.likeEnabled = true;
                return;
            }
            // Unlocked before parsing so a malformed reply, caught at the end, still leaves likes
            // usable.
            SearchFullScreenAdapter.likeEnabled = true;
            JSONObject jsonObjectResponse = new JSONObject(body);
            // Any "success" value other than "Y" shows the retry toast; a missing key throws and
            // shows nothing.
            if (!"Y".equals(jsonObjectResponse.getString("success"))) {
                AppUtils.displayToad(likeClick.adapter.activity, likeClick.adapter.activity.getString(R.string.please_try_after_some_time));
                return;
            }
            // Takes one from the count parsed at click time, e.g. "5" becomes 4; no lower bound is
            // applied.
            SearchFullScreenAdapter.likeCount = SearchFullScreenAdapter.likeCount - 1;
            boolean exceptionThrownInTextView = false;
            try {
                SearchFullScreenAdapter.likeCountView.setText(SearchFullScreenAdapter.likeCount + "");
            } catch (Exception ex) {
                exceptionThrownInTextView = true;
            }
            try {
                SearchFullScreenAdapter.heartView.setImageResource(R.drawable.heart_icon);
                // "NONACTIVE" makes the next tap on this page send a like.
                SearchFullScreenAdapter.heartView.setContentDescription("NONACTIVE");
                String exceptionInfo = "exceptionThrownInTextView:::" + exceptionThrownInTextView;
                // setting the count failed, so look the count view up again through the heart's parent
                if (exceptionThrownInTextView) {
                    try {
                        ViewGroup parent = (ViewGroup) SearchFullScreenAdapter.heartView.getParent();
                        // Looks the count view up again through the heart's parent when the stored
                        // count view failed.
                        TextView numberOfLikesTextView = (TextView) parent.findViewById(R.id.textView3);
                        numberOfLikesTextView.setText(SearchFullScreenAdapter.likeCount + "");
                    } catch (Exception ex) {
                    }
                }
            } catch (Exception tex) {
            }
            ArrayList<JokeItem> jokesRowItemListFromCache = JokeCache.getJokeItemsForSearch();
            // -99 marks that no cached item has the id from part 0 of the split text.
            int matchedIndex = -99;
            JokeItem jokesRowItemForSearch = null;
            if (jokesRowItemListFromCache != null && jokesRowItemListFromCache.size() != 0) {
                for (int index = 0; index < jokesRowItemListFromCache.size(); index++) {
                    jokesRowItemForSearch = jokesRowItemListFromCache.get(index);
                    String itemInfo = index + "::::::jokesRowItemForSearch.getId():" + jokesRowItemForSearch.id + ":::textArray[0]:" + SearchFullScreenAdapter.jokeFields[0];
                    if (jokesRowItemForSearch.id.equals(SearchFullScreenAdapter.jokeFields[0])) {
                        matchedIndex = index;
                        break;
                    }
                }
                String matchedIndexInfo = "matchedIndex::::::::::::::::::::::::" + matchedIndex;
                if (jokesRowItemForSearch != null && matchedIndex != -99) {
                    jokesRowItemListFromCache.remove(matchedIndex);
                    jokesRowItemForSearch.likes = SearchFullScreenAdapter.likeCount + "";
                    // "1" is the points value that makes the page show the inactive heart when
                    // rebuilt.
                    jokesRowItemForSearch.points = "1";
                    jokesRowItemListFromCache.add(matchedIndex, jokesRowItemForSearch);
                }
            }
            // Unlike the like callbacks, the refresh here runs even when no cached item matched;
            // each refresh has its own try.
            try {
                JokeCache.getJokeAdapterForSearch().notifyDataSetChanged();
            } catch (Exception ex) {
            }
            try {
                JokeCache.getFullScreenJokeViewAdapterForSearch().notifyDataSetChanged();
            } catch (Exception ex) {
            }
        } catch (Exception aex) {
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        // A failed request only releases the lock, leaving count and heart unchanged.
        SearchFullScreenAdapter.likeEnabled = true;
    }
}

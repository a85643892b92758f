/*
 * Handles the server response to deleting a reply from ReplyActivity. When the JSON body has
 * success "Y", it removes the reply whose id matches activity.replyParts[0] from the shared
 * JokeCache reply list and then refreshes the replies adapter. A different success value or a
 * blank body shows a retry toast instead.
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

final class ReplyDeleteCallback implements Callback<String> {
    final ReplyActivity activity;

    ReplyDeleteCallback(final ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void success(final String output, final Response response) {
        String logMessage = "IN IFFFFF  success: output:" + output;
        try {
            if (output != null && !"".equals(output.trim())) {
                final JSONObject jsonObject = new JSONObject(output);
                // A missing "success" key throws a JSONException, which the outer catch swallows,
                // so no toast is shown in that case.
                final boolean success = "Y".equals(jsonObject.getString("success"));
                if (success) {
                    boolean found = false;
                    // position stays -1 until a match is found. The found flag guards the removal,
                    // so remove is never called with -1.
                    int position = -1;
                    final ArrayList<ReplyItem> replyItems = JokeCache.getReplyItems();
                    for (int i = 0; i < replyItems.size(); i++) {
                        // The loop stops at the first reply with a matching id, so at most one
                        // item is removed per response.
                        if (replyItems.get(i).getId().equals(activity.replyParts[0])) {
                            position = i;
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        JokeCache.getReplyItems().remove(position);
                        activity.repliesAdapter.notifyDataSetChanged();
                    }
                } else {
                    AppUtils.displayToad(activity, activity.getString(R.string.please_try_after_some_time));
                }
            } else {
                AppUtils.displayToad(activity, activity.getString(R.string.please_try_after_some_time));
            }
        } catch (final Exception ex) {
        }
    }

    /**
     * A transport failure leaves the cached list unchanged and shows no message.
     */
    @Override
    public final void failure(final RetrofitError error) {

    }
}

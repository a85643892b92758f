/*
 * Handles the server reply after a comment is submitted from the activity held by
 * SendCommentClickListener. Whatever the body holds, it hides the soft keyboard and clears the
 * comment box. Unless the JSON flag "non" is "Y", it builds a ReplyItem from each row of
 * "repliesList" and stamps it with the current user's name and profile URL. Each item is inserted
 * at the top of JokeCache's reply list, then the adapter is refreshed and the list scrolls to the
 * first item after its header.
 */
package com.dallerel.kannada;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.dallerel.kannada.model.ReplyItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ReplyPostCallback implements Callback<String> {
    final SendCommentClickListener owner;

    ReplyPostCallback(final SendCommentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void success(String output, Response response) {
        try {
            String logMessage = "ouput after hitting submit comment button::::::"+output;
            InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can return null when no view has focus, so the keyboard is hidden
            // only when a focused view supplies a window token.
            if(owner.activity.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(owner.activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            owner.activity.commentEditText.setText("");
            if(output != null && !"".equals(output.trim())) {
                final JSONObject jsonObject = new JSONObject(output);
                // A missing "non" key throws and skips the list update through the outer catch. By
                // then the keyboard and text box have already been reset.
                if(!"Y".equals(jsonObject.getString("non"))){
                    final JSONArray replyList = jsonObject.getJSONArray("repliesList");
                    for(int i = 0; i < replyList.length(); i++) {
                        final ReplyItem replyItem = new ReplyItem();
                        replyItem.fillProperties(replyList.getJSONArray(i));
                        // The name and profile URL come from the locally stored user data, not
                        // from the server row.
                        replyItem.setReplyCreatedByUserName(AppUtils.getUserName(owner.activity));
                        replyItem.setReplyCreatedByUserProfileURL(AppUtils.getUserLinkURL(owner.activity));
                        replyItem.setRowNumber(i+"");
                        // Each item goes to index 0, so rows A and B end up as B then A at the top
                        // of the list. The row number still follows server order: "0" for A and
                        // "1" for B.
                        JokeCache.addReplyItemAtIndex(replyItem, 0);
                    }
                    owner.activity.repliesAdapter.notifyDataSetChanged();
                    owner.activity.repliesListView.setSelectionAfterHeaderView();
                }

            }
        } catch (Exception ex) {
        }
    }

    /**
     * Transport failures take no action, although the comment box was not cleared in that path.
     */
    @Override
    public final void failure(RetrofitError error) {
    }
}

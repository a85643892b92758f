/*
 * Reports the outcome of a Facebook feed-post web dialog to the user with a long toast, after
 * hiding SharePageActivity's progress indicator.
 */
package com.dallerel.kannada;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

final class FacebookPostListener implements WebDialog.OnCompleteListener {

    final SharePageActivity activity;

    FacebookPostListener(SharePageActivity sharePageActivity) {
        activity = sharePageActivity;
    }

    @Override
    public final void onComplete(Bundle values, FacebookException error) {
        // Progress is hidden before any branching, so it is cleared in every outcome.
        activity.hideProgress();
        // There are three outcomes. With no error and a post_id, the story was posted. With no
        // error but no post_id, or with a cancel exception, the post was cancelled. Any other
        // exception counts as a posting error.
        if (error == null) {
            // When the story is posted, echo the success.
            final String postId = values.getString("post_id");
            if (postId != null) {
                Toast.makeText(activity, "Successfully Posted", Toast.LENGTH_LONG).show();
            } else {
                // User clicked the Cancel button
                Toast.makeText(activity.getApplicationContext(), "Publish cancelled", Toast.LENGTH_LONG).show();
            }
        } else if (error instanceof FacebookOperationCanceledException) {
            // User clicked the "x" button
            Toast.makeText(activity.getApplicationContext(), "Publish cancelled", Toast.LENGTH_LONG).show();
        } else {
            // Generic, ex: network error
            Toast.makeText(activity.getApplicationContext(), "Error posting story", Toast.LENGTH_LONG).show();
        }

    }
}

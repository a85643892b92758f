/*
 * Handles the result of a Facebook login dialog started from SharePageActivity. On success it
 * stores the session's access token and expiry time in the activity's shared preferences and then
 * goes straight on to the feed-share dialog. Cancel, dialog errors and Facebook errors only hide
 * the activity's progress indicator.
 */
package com.dallerel.kannada;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

final class FacebookLoginListener implements Facebook.DialogListener {

    final SharePageActivity activity;

    FacebookLoginListener(SharePageActivity sharePageActivity) {
        activity = sharePageActivity;
    }

    @Override
    public final void onCancel() {
        activity.hideProgress();
    }

    @Override
    public final void onComplete(Bundle values) {
        // The token and expiry are read from the activity's Facebook object, not from the values
        // bundle. commit() writes synchronously, so both are saved before shareFeedDialog runs.
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putString("access_token", activity.facebook.getAccessToken());
        editor.putLong("access_expires", activity.facebook.getAccessExpires());
        editor.commit();
        activity.shareFeedDialog();
    }

    @Override
    public final void onError(DialogError error) {
        activity.hideProgress();
    }

    @Override
    public final void onFacebookError(FacebookError e) {
        activity.hideProgress();
    }
}

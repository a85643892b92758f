/*
 * Callback for a Facebook share dialog opened from SharePageActivity. Completion takes no action,
 * and errors produce no visible result.
 */
package com.dallerel.kannada;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

final class SharePageDialogCallback implements FacebookDialog.Callback {
    final SharePageActivity activity;

    SharePageDialogCallback(SharePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(FacebookDialog.PendingCall pendingCall, Bundle bundle) {
    }

    @Override
    public final void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
        String.format("Error: %s", error.toString());
    }
}

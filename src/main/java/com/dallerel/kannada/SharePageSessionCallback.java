/*
 * Facebook session status callback bound to SharePageActivity; it receives session state changes
 * and takes no action on them.
 */
package com.dallerel.kannada;

import com.facebook.Session;
import com.facebook.SessionState;

final class SharePageSessionCallback implements Session.StatusCallback {
    final SharePageActivity activity;

    SharePageSessionCallback(SharePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Session session, SessionState state, Exception exception) {
    }
}

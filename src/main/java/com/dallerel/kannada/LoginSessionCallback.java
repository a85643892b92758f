/*
 * Adapts a Facebook Session status callback to R15wordsLogin: each state change goes to
 * onSessionStateChange, and the session and any exception are dropped.
 */
package com.dallerel.kannada;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Session Callback.
 */
final class LoginSessionCallback implements Session.StatusCallback {

    final transient R15wordsLogin login;

    LoginSessionCallback(final R15wordsLogin theLogin) {
        this.login = theLogin;
    }

    @Override
    public void call(final Session session, final SessionState state,
                     final Exception exception) {
        login.onSessionStateChange(state);
    }

}

/*
 * Stand-in for com.facebook.SessionState (Facebook SDK 3.x): the states a stand-in Session goes
 * through.
 */
package com.facebook;

public enum SessionState {
	OPENING,
	OPENED,
	CLOSED_LOGIN_FAILED,
	CLOSED
}

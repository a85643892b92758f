/*
 * Stand-in for com.facebook.FacebookOperationCanceledException (Facebook SDK 3.x): a login or a
 * dialog the user did not complete.
 */
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {

	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}

/*
 * Stand-in for com.facebook.android.AsyncFacebookRunner (deprecated Facebook API in SDK 3.x).
 */
package com.facebook.android;

public class AsyncFacebookRunner {

	public AsyncFacebookRunner(Facebook facebook) {
	}
}

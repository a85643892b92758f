/*
 * Stand-in for com.facebook.android.FacebookError (deprecated Facebook API in SDK 3.x).
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {
}

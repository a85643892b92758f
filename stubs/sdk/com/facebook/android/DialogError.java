/*
 * Stand-in for com.facebook.android.DialogError (deprecated Facebook API in SDK 3.x).
 */
package com.facebook.android;

public class DialogError extends Throwable {
}

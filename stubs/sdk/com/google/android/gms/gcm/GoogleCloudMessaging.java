/*
 * Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (Google Play services GCM): register
 * returns a new registration id and, as the push service does, delivers it to the app in a
 * com.google.android.c2dm.intent.REGISTRATION broadcast (sent on the main looper).
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class GoogleCloudMessaging {

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context.getApplicationContext();
	}

	/** A new object each time, bound to the caller's application. */
	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	public String register(String... senderIds) {
		final String registrationId = UUID.randomUUID().toString();
		new Handler(Looper.getMainLooper()).post(() -> {
			Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
			intent.setPackage(context.getPackageName());
			intent.putExtra("registration_id", registrationId);
			context.sendBroadcast(intent);
		});
		return registrationId;
	}

	/** "gcm" (the type the app handles) for a push message, null for anything else. */
	public String getMessageType(Intent intent) {
		return "com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction()) ? "gcm" : null;
	}
}

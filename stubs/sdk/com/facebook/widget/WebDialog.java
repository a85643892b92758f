/*
 * Stand-in for com.facebook.widget.WebDialog (Facebook SDK 3.x), the feed dialog: on show() the
 * story is posted when the device has a Facebook account (Session.setDeviceAccount), otherwise the
 * dialog ends cancelled; the listener hears it on the main looper.
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

import java.util.UUID;

public class WebDialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class FeedDialogBuilder {

		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(listener);
		}
	}

	private final OnCompleteListener listener;

	private WebDialog(OnCompleteListener listener) {
		this.listener = listener;
	}

	public void show() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) {
				return;
			}
			if (Session.getDeviceAccount() != null) {
				Bundle values = new Bundle();
				values.putString("post_id", Session.getDeviceAccount().getId() + "_" + UUID.randomUUID());
				listener.onComplete(values, null);
			} else {
				listener.onComplete(null, new FacebookOperationCanceledException("User canceled the dialog."));
			}
		});
	}
}

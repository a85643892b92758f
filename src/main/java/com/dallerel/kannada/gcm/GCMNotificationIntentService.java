/*
 * Turns incoming GCM intents into system notifications on IntentService's worker thread.
 * onHandleIntent forwards a non-empty registration id to GcmIdRegistrar; otherwise, for a "gcm"
 * message, handleJsonMessage parses the payload JSON and uses its "type" to pick the activity a
 * tap opens. A "bigImage" push instead starts ImageDownloadTask, which later calls
 * showBigPictureNotification with the downloaded picture. Every branch uses the payload's "sid" as
 * both the PendingIntent request code and the notification id, so a later push with the same sid
 * replaces the earlier notification.
 */
package com.dallerel.kannada.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.dallerel.kannada.AppUpdateNotificationActivity;
import com.dallerel.kannada.JokeView;
import com.dallerel.kannada.JokeoTabsActivity;
import com.dallerel.kannada.Notifications;
import com.dallerel.kannada.R;
import com.dallerel.kannada.SplashScreen;
import com.dallerel.kannada.UrlNotificationActivity;
import com.dallerel.kannada.util.AppUtils;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONObject;

public class GCMNotificationIntentService extends IntentService {

	/**
	 * IntentService needs a public no-argument constructor so the system can create the service;
	 * the string only names its worker thread.
	 */
	public GCMNotificationIntentService() {
		super("GcmIntentService");
	}

	/**
	 * Posts a reply-type notification that opens JokeView with rid and rtype extras, and expands
	 * to show bmpBigPicture when one was downloaded; a null bitmap still yields a plain text
	 * notification. ImageDownloadTask calls it once its download finishes.
	 */
	void showBigPictureNotification(Bitmap bmpBigPicture, JSONObject payload) {

		try {

			NotificationCompat.BigPictureStyle bigPictureStyle = null;

			if (bmpBigPicture != null) {

				bigPictureStyle = new NotificationCompat.BigPictureStyle();

				bigPictureStyle.setBigContentTitle(payload.getString("title"));
				bigPictureStyle.setSummaryText(payload.getString("desc"));

				bigPictureStyle.bigPicture(bmpBigPicture);
			}

			// The flag is set through AppUtils before the notification is built, and a failure
			// there is ignored so the notification still goes out.
			try {

				// set Jokeo should be loaded from a GCM notifciation
				AppUtils.setLoadedFromGCMNotification(this, true);

			} catch (Exception e) {

			}

			Intent intent = new Intent(this, JokeView.class);

			String deviceId = AppUtils.getDeviceId4mServer(this);

			String userId = AppUtils.getUserId(this);

			// Unless both a stored server device id and a user id are non-null and non-empty, the
			// tap opens SplashScreen instead, still carrying the extras below.
			if (deviceId == null || userId == null

			|| "".equals(deviceId)

			|| "".equals(userId)) {

				intent = new Intent(this, SplashScreen.class);
			}

			// CLEAR_TOP removes activities above an existing instance of the target, so the tap
			// brings that instance forward instead of stacking another.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			intent.putExtra("refid", payload.getString("rid"));

			intent.putExtra("replyType", payload.getString("rtype"));

			// fromNoti is a String extra, so it must be read with getStringExtra; getBooleanExtra
			// would return its default.
			intent.putExtra("fromNoti", "true");

			// Example: sid "42" gives request code 42 and, below, notification id 42;
			// FLAG_CANCEL_CURRENT drops an older PendingIntent with that code, so the new rid and
			// rtype extras are used. A non-numeric sid throws, the catch swallows it, and nothing
			// is posted.
			PendingIntent contentIntent = PendingIntent.getActivity(this,

					Integer.parseInt(payload.getString("sid")), intent,

					PendingIntent.FLAG_CANCEL_CURRENT);

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(

					this);

			mBuilder.setContentTitle(payload.getString("title"));
			mBuilder.setContentText(payload.getString("desc"));

			mBuilder.setSmallIcon(R.drawable.jokeo_launcher);

			mBuilder.setContentIntent(contentIntent);

			// DEFAULT_ALL applies the system's default sound, vibration and lights.
			mBuilder.setDefaults(Notification.DEFAULT_ALL);

			// Auto-cancel removes the notification once the user taps it.
			mBuilder.setAutoCancel(true);

			// The big-picture style is attached only when a bitmap was decoded; otherwise the
			// notification shows just title and desc.
			if (bmpBigPicture != null) {

				if (bigPictureStyle != null) {

					mBuilder.setStyle(bigPictureStyle);
				}
			}

			Notification notification = mBuilder.build();

			NotificationManager mNotifyMgr = (NotificationManager) this
					.getSystemService(Context.NOTIFICATION_SERVICE);

			mNotifyMgr.notify(Integer.parseInt(payload.getString("sid")),
					notification);

		} catch (Exception e) {

		}
	}

	// shows a notification for a JSON push message, chosen by its "type"
	void handleJsonMessage(final String jsonMsg) {

		// JSONObject.getString throws when a key is absent, so a payload missing type, sid, title
		// or desc ends in the catch below with no notification.
		try {
			NotificationManager mNotifyMgr = (NotificationManager) this
					.getSystemService(Context.NOTIFICATION_SERVICE);

			JSONObject payload = new JSONObject(jsonMsg);

			String pushType = payload.getString("type");

			// A "like" push opens Notifications with no extras, or SplashScreen when the device or
			// user id is missing.
			if ("like".equals(pushType)) {

				String deviceId = AppUtils.getDeviceId4mServer(this);

				String userId = AppUtils.getUserId(this);

				Intent intent = new Intent(this, Notifications.class);

				if (deviceId == null || userId == null

				|| "".equals(deviceId)

				|| "".equals(userId)) {

					intent = new Intent(this, SplashScreen.class);
				}

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				PendingIntent contentIntent = PendingIntent.getActivity(this,

						Integer.parseInt(payload.getString("sid")), intent,

						PendingIntent.FLAG_CANCEL_CURRENT);

				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(

						this);

				mBuilder.setContentTitle(payload.getString("title"));
				mBuilder.setContentText(payload.getString("desc"));

				mBuilder.setSmallIcon(R.drawable.jokeo_launcher);

				mBuilder.setContentIntent(contentIntent);

				mBuilder.setDefaults(Notification.DEFAULT_ALL);

				mBuilder.setAutoCancel(true);

				Notification notification = mBuilder.build();

				mNotifyMgr.notify(Integer.parseInt(payload.getString("sid")),
						notification);

			} else if ("url".equals(pushType)) {

				// A "url" push opens UrlNotificationActivity with the payload's url extra and
				// skips the device and user id check.
				Intent intent = new Intent(this,

				UrlNotificationActivity.class);

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				intent.putExtra("url", payload.getString("url"));

				PendingIntent contentIntent = PendingIntent.getActivity(this,

						Integer.parseInt(payload.getString("sid")), intent,

						PendingIntent.FLAG_CANCEL_CURRENT);

				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(

						this);

				mBuilder.setContentTitle(payload.getString("title"));
				mBuilder.setContentText(payload.getString("desc"));

				mBuilder.setSmallIcon(R.drawable.jokeo_launcher);

				mBuilder.setContentIntent(contentIntent);

				mBuilder.setDefaults(Notification.DEFAULT_ALL);

				mBuilder.setAutoCancel(true);

				Notification notification = mBuilder.build();

				mNotifyMgr.notify(Integer.parseInt(payload.getString("sid")),
						notification);

			} else if ("update".equals(pushType)) {

				Intent intent = new Intent(this,

				AppUpdateNotificationActivity.class);

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				// The type extra is always the literal "update" here, since this branch runs only
				// for that value.
				intent.putExtra("type", pushType);

				PendingIntent contentIntent = PendingIntent.getActivity(this,

						Integer.parseInt(payload.getString("sid")), intent,

						PendingIntent.FLAG_CANCEL_CURRENT);

				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(

						this);

				mBuilder.setContentTitle(payload.getString("title"));
				mBuilder.setContentText(payload.getString("desc"));

				mBuilder.setSmallIcon(R.drawable.jokeo_launcher);

				mBuilder.setContentIntent(contentIntent);

				mBuilder.setDefaults(Notification.DEFAULT_ALL);

				mBuilder.setAutoCancel(true);

				Notification notification = mBuilder.build();

				mNotifyMgr.notify(Integer.parseInt(payload.getString("sid")),
						notification);

			} else if ("reply".equals(pushType)) {

				// A "reply" push builds the same intent and extras as showBigPictureNotification,
				// without a picture.
				try {

					// set Jokeo should be loaded from a GCM notifciation
					AppUtils.setLoadedFromGCMNotification(this, true);

				} catch (Exception e) {

				}

				Intent intent = new Intent(this, JokeView.class);

				String deviceId = AppUtils.getDeviceId4mServer(this);

				String userId = AppUtils.getUserId(this);

				if (deviceId == null || userId == null

				|| "".equals(deviceId)

				|| "".equals(userId)) {

					intent = new Intent(this, SplashScreen.class);
				}

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				intent.putExtra("refid", payload.getString("rid"));

				intent.putExtra("replyType", payload.getString("rtype"));

				intent.putExtra("fromNoti", "true");

				PendingIntent contentIntent = PendingIntent.getActivity(this,

						Integer.parseInt(payload.getString("sid")), intent,

						PendingIntent.FLAG_CANCEL_CURRENT);

				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(

						this);

				mBuilder.setContentTitle(payload.getString("title"));
				mBuilder.setContentText(payload.getString("desc"));

				mBuilder.setSmallIcon(R.drawable.jokeo_launcher);

				mBuilder.setContentIntent(contentIntent);

				mBuilder.setDefaults(Notification.DEFAULT_ALL);

				mBuilder.setAutoCancel(true);

				Notification notification = mBuilder.build();

				mNotifyMgr.notify(Integer.parseInt(payload.getString("sid")),
						notification);

			} else if ("bigImage".equals(pushType)) {

				// Nothing is posted here; the task fetches the image off this thread and posts the
				// notification when it finishes.
				new ImageDownloadTask(this, payload).execute();

			} else {

				// Any other or unknown type opens JokeoTabsActivity, falling back to SplashScreen
				// like the branches above.
				Intent intent = new Intent(this, JokeoTabsActivity.class);

				String deviceId = AppUtils.getDeviceId4mServer(this);

				String userId = AppUtils.getUserId(this);

				if (deviceId == null || userId == null

				|| "".equals(deviceId)

				|| "".equals(userId)) {

					intent = new Intent(this, SplashScreen.class);
				}

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				PendingIntent contentIntent = PendingIntent.getActivity(this,

						Integer.parseInt(payload.getString("sid")), intent,

						PendingIntent.FLAG_CANCEL_CURRENT);

				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(

						this);

				mBuilder.setContentTitle(payload.getString("title"));
				mBuilder.setContentText(payload.getString("desc"));

				mBuilder.setSmallIcon(R.drawable.jokeo_launcher);

				mBuilder.setContentIntent(contentIntent);

				mBuilder.setDefaults(Notification.DEFAULT_ALL);

				mBuilder.setAutoCancel(true);

				Notification notification = mBuilder.build();

				mNotifyMgr.notify(Integer.parseInt(payload.getString("sid")),
						notification);
			}

		} catch (Exception e) {

		}
	}

	/**
	 * IntentService calls this on its worker thread, one intent at a time.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {

		try {
			Bundle extras = intent.getExtras();
			GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

			// The getMessageType() intent parameter must be the intent you
			// received in your BroadcastReceiver.
			String messageType = gcm.getMessageType(intent);

			if (!extras.isEmpty()) { // has effect of unparcelling Bundle

				String regId = extras
						.getString("registration_id");

				// A non-empty registration_id extra is handled first and skips message handling;
				// GcmIdRegistrar's constructor itself sends the id to the server.
				if (regId != null

						&& !"".equals(regId)) {

					// register gcm id with server
					new GcmIdRegistrar(regId, this.getApplicationContext());

				} else if ("gcm".equals(messageType)) {

					// "gcm" is the message type GCM reports for ordinary data messages; their JSON
					// payload arrives in the extra named by PreferenceKeys.MESSAGE.
					String msgStr = extras.get(PreferenceKeys.MESSAGE)
							.toString();

					try {

						handleJsonMessage(msgStr);

					} catch (Exception e) {
					}

				}
			}

			// Release the wake lock provided by the WakefulBroadcastReceiver.
			GcmBroadcastReceiver.completeWakefulIntent(intent);

		} catch (Exception e) {

		}
	}
}

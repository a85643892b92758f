/*
 * Tests the push path from the GCM broadcast to the screens its notifications open, with the app's
 * receiver, intent service and notification manager running under Robolectric. runStartedService
 * plays the system's part by running the service the receiver started. pushAndTap builds the
 * message JSON, broadcasts it, idles the main looper so the receiver runs, and runs the service.
 * It then waits for the notification posted under the message's sid, checks its title and text,
 * and sends its content intent. Each push in these tests uses a different sid, so an earlier
 * notification is not mistaken for the current one.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.dallerel.kannada.gcm.GCMNotificationIntentService;
import com.dallerel.kannada.util.AppUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** GCM registration and the push messages' notifications. */
public class PushMessageTest extends AppTestBase {

	private final Context app = RuntimeEnvironment.getApplication();
	/** The notification the last message posted. */
	private Notification posted;

	/** Does the host's part for the service the app's receiver started: runs it with that intent. */
	private Intent runStartedService() {
		// A one-element array lets the lambda store the service intent it finds.
		Intent[] started = new Intent[1];
		// getNextStartedService takes the intent off the queue, so each started service is handled
		// once.
		waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
		assertEquals(GCMNotificationIntentService.class.getName(), started[0].getComponent().getClassName());
		// startCommand passes the intent to the service with flags 0 and start id 1, which runs
		// its work for that intent.
		Robolectric.buildService(GCMNotificationIntentService.class, started[0]).create().startCommand(0, 1);
		return started[0];
	}

	/**
	 * Delivers a push message as the push service does, runs the service the receiver starts and
	 * taps the notification it posts; returns the intent the tap starts.
	 */
	private Intent pushAndTap(String type, int sid, String... more) throws Exception {
		// The sid is also the notification id that the test later looks up.
		JSONObject message = new JSONObject().put("type", type).put("title", type + " title").put("desc", type + " text")
				.put("sid", String.valueOf(sid));
		// more holds key and value pairs in turn; an odd count makes more[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < more.length; i += 2) {
			message.put(more[i], more[i + 1]);
		}
		// setPackage limits delivery to this app's own receivers.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("message", message.toString()));
		// Broadcasts are delivered on the main looper, so it has to be idled before the receiver
		// can start the service.
		shadowOf(Looper.getMainLooper()).idle();
		runStartedService();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(manager).getNotification(sid) != null);
		posted = shadowOf(manager).getNotification(sid);
		assertEquals(type + " title", shadowOf(posted).getContentTitle());
		assertEquals(type + " text", shadowOf(posted).getContentText());
		// Sending the PendingIntent starts the screen that nextStarted returns.
		posted.contentIntent.send();
		return nextStarted();
	}

	@Test
	public void registrationIdReachesTheServer() {
		Robolectric.buildActivity(SplashScreen.class).setup();
		// This discards the activity the splash screen started, leaving the registration service
		// to be picked up next.
		nextStarted();
		String deviceId = AppUtils.getDeviceId4mServer(app);

		Intent registration = runStartedService();
		waitFor(() -> AppUtils.getRegistrationId(app) != null);
		String registrationId = registration.getStringExtra("registration_id");
		assertNotNull(registrationId);
		assertEquals(registrationId, AppUtils.getRegistrationId(app));
		// The server stores the registration id against the device id the app was given.
		assertEquals(registrationId, server.device(deviceId).gcmId);
	}

	@Test
	public void eachMessageTypeOpensItsScreen() throws Exception {
		signIn("101");
		AppUtils.storeDeviceId4mServer(app, "5001");

		assertEquals(Notifications.class.getName(), pushAndTap("like", 11).getComponent().getClassName());

		Intent reply = pushAndTap("reply", 12, "rid", "4", "rtype", "0");
		assertEquals(JokeView.class.getName(), reply.getComponent().getClassName());
		JokeView view = launch(reply);
		// The screen fetches joke 4 for the rid, so the test waits for its title to appear.
		waitFor(() -> ((TextView) view.findViewById(R.id.textView2)).getText().toString().equals("Exam day"));

		Intent bigImage = pushAndTap("bigImage", 13, "rid", "6", "rtype", "0", "url", "http://images.example/pics/blue.png");
		assertEquals(JokeView.class.getName(), bigImage.getComponent().getClassName());
		assertEquals("6", bigImage.getStringExtra("refid"));
		// The big-picture style holds the bitmap downloaded from the message's url.
		assertEquals(16, shadowOf(posted).getBigPicture().getWidth());

		Intent url = pushAndTap("url", 14, "url", "http://funpage.example/news");
		WebView page = (WebView) launch(url).findViewById(R.id.urlWebView);
		assertEquals("http://funpage.example/news", shadowOf(page).getLastLoadedUrl());

		Intent update = pushAndTap("update", 15);
		assertEquals(AppUpdateNotificationActivity.class.getName(), update.getComponent().getClassName());
		// Its button leads on to the tabs screen, which the next started intent shows.
		launch(update).findViewById(R.id.openTabsButton).performClick();
		assertEquals(JokeoTabsActivity.class.getName(), nextStarted().getComponent().getClassName());

		assertEquals(JokeoTabsActivity.class.getName(), pushAndTap("daily", 16).getComponent().getClassName());
	}

	@Test
	public void signedOutMessagesOpenSplashScreen() throws Exception {
		// With no one signed in, every type tried here opens the splash screen instead of its own
		// screen.
		assertEquals(SplashScreen.class.getName(), pushAndTap("like", 21).getComponent().getClassName());
		assertEquals(SplashScreen.class.getName(), pushAndTap("reply", 22, "rid", "4", "rtype", "0").getComponent().getClassName());
		assertEquals(SplashScreen.class.getName(),
				pushAndTap("bigImage", 23, "rid", "6", "rtype", "0", "url", "http://images.example/pics/blue.png")
						.getComponent().getClassName());
		assertEquals(SplashScreen.class.getName(), pushAndTap("daily", 24).getComponent().getClassName());
	}
}

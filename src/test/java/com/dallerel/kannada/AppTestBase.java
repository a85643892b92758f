package com.dallerel.kannada;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;
import com.facebook.Session;
import com.google.android.gms.plus.Plus;

import jokeservice.JokeService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;

import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the job tests: the stand-in web service runs on a loopback port, the app's
 * endpoint and the JVM's proxy point at it, and each test starts from a clean server, an empty
 * joke cache and no Facebook or Google account on the device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static final JokeService server = JokeService.shared();

	static {
		pointAt(server);
	}

	/** Points the app and the JVM's image fetches at the stand-in server. */
	static void pointAt(JokeService service) {
		System.setProperty("jokeo.endpoint", service.endpoint());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.port()));
		System.setProperty("http.nonProxyHosts", "localhost|127.*");
	}

	/** Points the app at a loopback port where nothing listens, so that its calls fail as with no network. */
	protected static void offline() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("jokeo.endpoint", "http://127.0.0.1:" + socket.getLocalPort() + JokeService.BASE_PATH);
		}
		ReflectionHelpers.setStaticField(ServiceProvider.class, "service", null);
	}

	/** Points the app at the stand-in server again. */
	protected static void online() {
		pointAt(server);
		ReflectionHelpers.setStaticField(ServiceProvider.class, "service", null);
	}

	@Before
	public void cleanState() {
		online();
		server.reset();
		JokeCache.resetValuesOnLogOut();
		Session.setDeviceAccount(null);
		Session.setActiveSession(null);
		Plus.setDeviceAccount(null, null);
	}

	/**
	 * Leaves the device as the app does after an email login of a seeded user (stubs/server/seed.tsv):
	 * its ids, its name, the sign-in type and the notification preferences the server sent.
	 */
	protected static void signIn(String userId) {
		Context context = RuntimeEnvironment.getApplication();
		JokeService.User user = server.user(userId);
		AppUtils.storeUserId(user.id, context);
		AppUtils.storeEncUserId(user.id, context);
		AppUtils.storeUserName(user.name, context);
		AppUtils.storeUserLinkURL(user.link, context);
		AppUtils.storeSignInType(context.getString(R.string.login_type_ja), context);
		AppUtils.storeDataInPref(context, "n_l", user.notifyLikes);
		AppUtils.storeDataInPref(context, "n_c", user.notifyComments);
		AppUtils.storeDataInPref(context, "n_dj_p", user.products);
		AppUtils.storeDataInPref(context, "s_nsfw", String.valueOf(user.showNsfw));
	}

	/** Idles the main looper while the app's background calls finish, until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Idles the main looper for a while, so that the calls the app has sent are answered. */
	protected static void settleCalls() {
		long end = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Shows page 8 of a full-screen pager, so that pages 8 and 9, both near the end, are built on one swipe, and waits for the pages that asks for. */
	protected static void swipeNearTheEnd(ViewPager pager) {
		pager.setCurrentItem(8, false);
		waitFor(() -> pager.getAdapter().getCount() > 10);
		settleCalls();
	}

	/** Waits for the next activity the app starts and returns its intent. */
	protected static Intent nextStarted() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Intent[] found = new Intent[1];
		waitFor(() -> (found[0] = app.getNextStartedActivity()) != null);
		return found[0];
	}

	/** Starts the activity an intent names, as the host would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T launch(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}

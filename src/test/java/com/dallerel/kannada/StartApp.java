package com.dallerel.kannada;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jokeservice.JokeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app: the stand-in web service on a loopback port, the app pointed at it, and the
 * launcher activity under Robolectric. It does the host's part only: runs the main looper, starts
 * each activity the app asks for, and prints each screen's class and the texts it shows.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() throws Exception {
		AppTestBase.pointAt(JokeService.shared());
		ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
		Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class);
		long quietUntil = 0;
		String lastToast = null;
		while (next != null || System.currentTimeMillis() < quietUntil) {
			if (next != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				Activity screen = Robolectric.buildActivity(type, next).setup().get();
				StringBuilder texts = new StringBuilder();
				collectTexts(screen.getWindow().getDecorView(), texts);
				System.out.println("screen: " + type.getSimpleName() + texts);
				quietUntil = System.currentTimeMillis() + 5000;
			}
			shadowOf(Looper.getMainLooper()).idle();
			String toast = ShadowToast.getTextOfLatestToast();
			if (toast != null && !toast.equals(lastToast)) {
				System.out.println("toast: " + toast);
				lastToast = toast;
			}
			next = host.getNextStartedActivity();
			Thread.sleep(20);
		}
	}

	private static void collectTexts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("\n  | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}

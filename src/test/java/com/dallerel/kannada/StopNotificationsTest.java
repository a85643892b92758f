/*
 * Tests the three notification toggles against server user 101. open launches the screen and
 * toggle finds a toggle by its id. A toggle is checked when its stored value is "0", so a user
 * whose comments value is "0" starts with only that toggle checked. Each click flips its toggle
 * and sends that one value, which lands in the server user and in the preference n_l, n_c or
 * n_dj_p. A second launch reads the new values back.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.dallerel.kannada.util.AppUtils;

import jokeservice.JokeService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 4 of issue 9: the three notification toggles. */
public class StopNotificationsTest extends AppTestBase {

	static StopNotificationsActivity open() {
		return launch(new Intent(RuntimeEnvironment.getApplication(), StopNotificationsActivity.class));
	}

	static CompoundButton toggle(StopNotificationsActivity activity, int id) {
		return (CompoundButton) activity.findViewById(id);
	}

	@Test
	public void togglesStartFromStoredPreferencesAndSendEachChange() {
		// The value is set on the server before signIn, so the screen's starting state already
		// shows it.
		server.user("101").notifyComments = "0";
		signIn("101");
		StopNotificationsActivity activity = open();
		assertFalse(toggle(activity, R.id.stopLikesToggle).isChecked());
		assertTrue(toggle(activity, R.id.stopCommentsToggle).isChecked());
		assertFalse(toggle(activity, R.id.stopProductsToggle).isChecked());

		JokeService.User user = server.user("101");
		toggle(activity, R.id.stopLikesToggle).performClick();
		// The preference is written after the server call, so once it changes the server user is
		// already updated.
		waitFor(() -> "0".equals(AppUtils.getDataFromPref(activity, "n_l")));
		assertEquals("0", user.notifyLikes);
		toggle(activity, R.id.stopCommentsToggle).performClick();
		waitFor(() -> "1".equals(AppUtils.getDataFromPref(activity, "n_c")));
		assertEquals("1", user.notifyComments);
		toggle(activity, R.id.stopProductsToggle).performClick();
		waitFor(() -> "0".equals(AppUtils.getDataFromPref(activity, "n_dj_p")));
		assertEquals("0", user.products);
		// Each change sends only its own field: likes stays "0" and showNsfw stays 1 after the
		// products change.
		assertEquals("0", user.notifyLikes);
		assertEquals(1, user.showNsfw);

		StopNotificationsActivity again = open();
		assertTrue(toggle(again, R.id.stopLikesToggle).isChecked());
		assertFalse(toggle(again, R.id.stopCommentsToggle).isChecked());
		assertTrue(toggle(again, R.id.stopProductsToggle).isChecked());
	}
}

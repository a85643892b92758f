/*
 * Checks the notifications list against the server: after likes by two other users on a dozen
 * jokes, the screen must load the user's notifications ten per page as the list is scrolled to its
 * end, in the reverse of the server's order, and a row opens its joke in JokeView. The second test
 * loads with no network and checks that the spinner is hidden and that the page is asked for again
 * once the server is back. Liking, scrolling and reading row text use ProfileTest's helpers.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import jokeservice.JokeService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 5 of issue 9: the notifications list and the joke a row opens. */
public class NotificationsTest extends AppTestBase {

	@Test
	public void listPagesThroughAllNotificationsAndRowOpensJoke() throws Exception {
		signIn("101");
		// Each of the two users likes the same twelve jokes; the total the server then holds for
		// user 101 is asserted below.
		int[] ravisJokes = { 7, 10, 13, 16, 19, 22, 25, 28, 31, 34, 37, 40 };
		ProfileTest.like("102", ravisJokes);
		ProfileTest.like("103", ravisJokes);
		List<String> expected = new ArrayList<String>();
		for (JokeService.Notification notification : server.notifications("101")) {
			expected.add(String.valueOf(notification.id));
		}
		// The server's list reversed gives the order the screen is expected to show.
		Collections.reverse(expected);
		assertEquals(28, expected.size());

		Notifications activity = launch(new Intent(RuntimeEnvironment.getApplication(), Notifications.class));
		ListView list = (ListView) activity.findViewById(R.id.notifsListView);
		// Pages hold ten: scrolling to the end loads 20, then 28, the last page holding 8.
		waitFor(() -> activity.items.size() == 10);
		ProfileTest.scrollToEnd(list);
		waitFor(() -> activity.items.size() == 20);
		ProfileTest.scrollToEnd(list);
		waitFor(() -> activity.items.size() == 28);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < activity.items.size(); i++) {
			shown.add(activity.items.get(i).getId());
		}
		assertEquals(expected, shown);

		list.setSelection(0);
		waitFor(() -> list.getFirstVisiblePosition() == 0 && list.getChildCount() > 1);
		assertEquals("Kiran liked your joke", ProfileTest.text(list.getChildAt(1), R.id.notification_text));
		// Row 1 is clicked through performItemClick, as a tap would, and must open joke 37 in the
		// "refid" extra.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		Intent intent = nextStarted();
		assertEquals("37", intent.getStringExtra("refid"));
		JokeView jokeView = launch(intent);
		waitFor(() -> ProfileTest.text(jokeView.getWindow().getDecorView(), R.id.textView6)
				.equals("I forgot our anniversary once. I have been reminded of it every day since."));
	}

	@Test
	public void failedPageHidesTheSpinnerAndIsAskedForAgain() throws Exception {
		signIn("101");
		// Loads now go to a port where nothing listens, so the first page fails.
		offline();
		Notifications activity = launch(new Intent(RuntimeEnvironment.getApplication(), Notifications.class));
		settleCalls();
		// The failed load must not leave the spinner showing.
		assertEquals(View.GONE, activity.progressBar.getVisibility());

		online();
		// A new layout pass lets the list ask for the page again, now from the reachable server.
		activity.findViewById(R.id.notifsListView).requestLayout();
		waitFor(() -> activity.items.size() == server.notifications("101").size() && !activity.items.isEmpty());
	}
}

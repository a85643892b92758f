/*
 * Tests JokeoTabsActivity against the server's jokes. KINDS holds, for each tab index, the filter
 * every listed joke must pass. The helpers select a tab, find its fragment's page by the ViewPager
 * switcher tag, read a list's ids, scroll to the end and run a pull-to-refresh. The tests cover
 * each tab's first and next page and its refresh, the NSFW placeholder, recovery after offline
 * loads, likes from a row, and the drawer entries. They also cover the notification badge, the
 * search and compose icons, the back key, and when a ping is sent. removeJokes edits the server's
 * joke map directly.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;

import jokeservice.JokeService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Issue 6: the main screen's joke tabs, likes from a row, drawer, badge, search and compose, back key, ping. */
public class TabsTest extends AppTestBase {

	/** What the tabs RANDOM, LATEST, POPULAR, TEXT, GIF and NSFW list (CONTRACT.md). */
	private static final List<Predicate<JokeService.Joke>> KINDS = Arrays.asList(joke -> true, joke -> !joke.nsfw,
			joke -> !joke.nsfw, joke -> !joke.nsfw && "text".equals(joke.kind), joke -> !joke.nsfw && "gif".equals(joke.kind),
			joke -> joke.nsfw && "text".equals(joke.kind));

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static JokeoTabsActivity openTabs(String userId) {
		signIn(userId);
		return launch(new Intent(app(), JokeoTabsActivity.class));
	}

	/** Taps the action-bar tab and returns its page once the first answer is shown. */
	private static View showTab(JokeoTabsActivity activity, int tab) {
		activity.getSupportActionBar().getTabAt(tab).select();
		View[] page = new View[1];
		// The array lets the lambda hand the page back. A tab counts as loaded once its list has
		// rows or its no-jokes layout shows, so an empty kind does not stall the wait.
		waitFor(() -> (page[0] = page(activity, tab)) != null
				&& (list(page[0]).getCount() > 0 || page[0].findViewById(R.id.noJokesLayout).getVisibility() == View.VISIBLE));
		return page[0];
	}

	private static View page(JokeoTabsActivity activity, int tab) {
		android.support.v4.app.Fragment fragment = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
		return fragment == null ? null : fragment.getView();
	}

	private static ListView list(View page) {
		return (ListView) page.findViewById(R.id.learnedWordsListView);
	}

	private static List<Integer> ids(ListView list) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < list.getCount(); i++) {
			// JokeItem keeps ids as strings, so each one is parsed to an int.
			ids.add(Integer.valueOf(((JokeItem) list.getItemAtPosition(i)).id));
		}
		return ids;
	}

	/** Scrolls the list to its last row; the list tells its scroll listener. */
	private static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		// Idling the main looper runs the scroll callbacks the selection posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A pull: the refresh layout shows its spinner and tells its listener. */
	private static void pullToRefresh(View page) {
		SwipeRefreshLayout layout = (SwipeRefreshLayout) page.findViewById(R.id.swipe_container);
		// setRefreshing(true) alone does not call the listener, so the private mListener is
		// fetched by reflection and called as a pull would. The wait ends once the reload turns
		// the spinner off.
		layout.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
		waitFor(() -> !layout.isRefreshing());
	}

	private static String text(View view, int id) {
		return String.valueOf(((TextView) view.findViewById(id)).getText());
	}

	/** The row the list shows for a joke. */
	private static View row(ListView list, int jokeId) {
		int position = ids(list).indexOf(jokeId);
		assertTrue("joke " + jokeId + " listed", position >= 0);
		// With no view to reuse, the adapter builds a new row for the position, whether or not the
		// list has it laid out.
		return list.getAdapter().getView(position, null, list);
	}

	@SuppressWarnings("unchecked")
	private static void removeJokes(Predicate<JokeService.Joke> which) {
		// The removal holds the server's monitor, so it cannot interleave with code that also
		// locks on server.
		synchronized (server) {
			((Map<Integer, JokeService.Joke>) ReflectionHelpers.getField(server, "jokes")).values().removeIf(which);
		}
	}

	/** Job 1: each tab's rows, the next page at the end of the list, a refresh, a kind with no jokes. */
	@Test
	public void tabsListTheirKindPageByPageAndRefreshFromTheFirstPage() {
		JokeoTabsActivity activity = openTabs("101");
		// Tabs 0 to 5 line up with the six entries of KINDS.
		for (int tab = 0; tab < 6; tab++) {
			Predicate<JokeService.Joke> kind = KINDS.get(tab);
			View page = showTab(activity, tab);
			ListView list = list(page);
			List<Integer> first = ids(list);
			// Every kind has at least ten seeded jokes, so each tab's first page is full.
			assertEquals(10, first.size());
			for (int i = 0; i < first.size(); i++) {
				JokeService.Joke joke = server.joke(first.get(i));
				assertTrue(kind.test(joke));
				View row = list.getAdapter().getView(i, null, list);
				assertEquals(joke.title, text(row, R.id.textView2));
				assertEquals(String.valueOf(joke.likes), text(row, R.id.textView3));
				// The heart reflects whether user 101 has liked that joke on the server.
				assertEquals(server.likes("101", joke.id) ? "ACTIVE" : "NONACTIVE",
						row.findViewById(R.id.heartimage).getContentDescription());
				if ("text".equals(joke.kind)) {
					assertEquals(joke.text, text(row, R.id.textView6));
				} else if (server.file(joke.file) != null) {
					ImageView image = (ImageView) row.findViewById(R.id.jokeImage);
					waitFor(() -> image.getDrawable() instanceof BitmapDrawable
							&& ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
				}
			}
			// Tab 2 must be in non-increasing likes order, and tabs 1 and 3 to 5 newest first,
			// that is by descending id; tab 0 is random and its order is not checked.
			if (tab == 2) {
				for (int i = 1; i < first.size(); i++) {
					assertTrue(server.joke(first.get(i - 1)).likes >= server.joke(first.get(i)).likes);
				}
			} else if (tab > 0) {
				List<Integer> newestFirst = new ArrayList<Integer>(first);
				newestFirst.sort((a, b) -> b - a);
				assertEquals(newestFirst, first);
			}

			long ofKind = server.jokes().stream().filter(kind).count();
			scrollToEnd(list);
			// The second page adds up to ten more: a kind with 14 jokes ends at min(20, 14) = 14,
			// and one with 30 ends at 20.
			waitFor(() -> list.getCount() == Math.min(20, ofKind));
			assertEquals(first, ids(list).subList(0, 10));
			// A set of the ids as large as the list proves no joke is repeated across pages.
			assertEquals(list.getCount(), new HashSet<Integer>(ids(list)).size());
			assertTrue(ids(list).stream().allMatch(id -> kind.test(server.joke(id))));

			pullToRefresh(page);
			// A refresh replaces the list with exactly the first page and drops the second.
			assertEquals(first, ids(list));
		}

		// With every GIF joke gone, refreshing the GIF tab (index 4) leaves it empty and shows its
		// message.
		removeJokes(joke -> "gif".equals(joke.kind));
		View gifs = page(activity, 4);
		pullToRefresh(gifs);
		assertEquals(0, list(gifs).getCount());
		assertEquals(View.VISIBLE, gifs.findViewById(R.id.noJokesLayout).getVisibility());
		assertTrue(text(gifs, R.id.textViewNoJokesAvailable).startsWith("No funny Kannada gif images are available."));
	}

	/** Job 1: user 103 hides NSFW (seed); its random order has the NSFW picture 26 on the first page; tapping it asks for the setting or a sign-in. */
	@Test
	public void nsfwPicturesShowThePlaceholderUnlessTheSettingAllowsThem() {
		JokeoTabsActivity activity = openTabs("103");
		View page = showTab(activity, 0);
		ImageView hidden = (ImageView) row(list(page), 26).findViewById(R.id.jokeImage);
		assertEquals("NSFWIMAGE", hidden.getContentDescription());
		// The placeholder is the list_default_nsfw drawable, not a loaded picture.
		assertEquals(R.drawable.list_default_nsfw, shadowOf(hidden.getDrawable()).getCreatedFromResId());
		hidden.performClick();
		// A signed-in user is sent to SettingsActivity.
		assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
		// a guest is sent to sign in
		AppUtils.storeSignInType(app().getString(R.string.registration_type_nn), app());
		hidden.performClick();
		assertEquals(LandingActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The signed-in type is restored so that the rest of the test acts as a signed-in user
		// again.
		AppUtils.storeSignInType(app().getString(R.string.login_type_ja), app());

		// the setting that shows NSFW, as the settings screen stores it
		AppUtils.storeDataInPref(activity, "s_nsfw", "0");
		// The refresh rebuilds the rows under the new setting, and row() then builds joke 26's row
		// afresh.
		pullToRefresh(page);
		ImageView shown = (ImageView) row(list(page), 26).findViewById(R.id.jokeImage);
		waitFor(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap() != null);
	}

	/** Job 1 without the network: a failed load ends the spinners, and the next scroll and pull load again. */
	@Test
	public void aFailedLoadLetsTheNextScrollAndPullLoad() throws Exception {
		JokeoTabsActivity activity = openTabs("101");
		for (int tab = 0; tab < 6; tab++) {
			View page = showTab(activity, tab);
			ListView list = list(page);
			long ofKind = server.jokes().stream().filter(KINDS.get(tab)).count();
			// The network goes off only after the first page, so the failing call is the next
			// page.
			offline();
			// The reset keeps a no_internet toast from an earlier tab from satisfying this wait.
			ShadowToast.reset();
			scrollToEnd(list);
			waitFor(() -> app().getString(R.string.no_internet).equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(View.INVISIBLE, page.findViewById(R.id.progressBar1).getVisibility());
			online();
			scrollToEnd(list);
			// Once back online, the same scroll reaches the count a successful scroll gives.
			waitFor(() -> list.getCount() == Math.min(20, ofKind));

			offline();
			pullToRefresh(page);
			// An offline refresh empties the list rather than keeping the old rows; the next
			// refresh online brings back ten.
			assertEquals(0, list.getCount());
			online();
			pullToRefresh(page);
			assertEquals(10, list.getCount());
		}
	}

	/** Job 2. */
	@Test
	public void likeAndUnlikeFromARow() {
		JokeoTabsActivity activity = openTabs("102");
		ListView list = list(showTab(activity, 1));
		// The laid-out child row is used because the click updates that view in place.
		View row = list.getChildAt(0);
		int id = ids(list).get(0);
		int likes = server.joke(id).likes;
		View heart = row.findViewById(R.id.heartimage);
		assertEquals("NONACTIVE", heart.getContentDescription());

		// A like then an unlike should return both the count and the server to where they started.
		row.findViewById(R.id.likesLinearLayout).performClick();
		waitFor(() -> "ACTIVE".equals(heart.getContentDescription()));
		assertEquals(String.valueOf(likes + 1), text(row, R.id.textView3));
		assertTrue(server.likes("102", id));
		assertEquals(likes + 1, server.joke(id).likes);

		row.findViewById(R.id.likesLinearLayout).performClick();
		waitFor(() -> "NONACTIVE".equals(heart.getContentDescription()));
		assertEquals(String.valueOf(likes), text(row, R.id.textView3));
		assertFalse(server.likes("102", id));

		// A guest's tap on the heart goes to LandingActivity and sends no like.
		AppUtils.storeSignInType(app().getString(R.string.registration_type_nn), app());
		row.findViewById(R.id.likesLinearLayout).performClick();
		assertEquals(LandingActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(server.likes("102", id));
	}

	/** Lets the drawer's slide end, as time passing and a frame drawn do. */
	private static void settle(DrawerLayout drawer) {
		// idleFor lets the drawer's timed slide run, computeScroll moves it to its end as a drawn
		// frame would, and the last idle runs what that posted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drawer.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Job 3: the entries before log out (the accounts helper's); the drawer opens from the home button. */
	@Test
	public void drawerEntriesOpenTheirScreens() {
		JokeoTabsActivity activity = openTabs("101");
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		ListView entries = (ListView) activity.findViewById(R.id.list_slidermenu);
		// The screens line up with the drawer entries by position. The null at index 5 marks the
		// entry that sends a share text instead of opening a screen.
		Class<?>[] screens = { MyProfile.class, StopNotificationsActivity.class, FeedBackActivity.class, AboutR15Words.class,
				RateYourExperience.class, null, SettingsActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// The home item opens the drawer before every entry is tapped, because each entry
			// closes it again.
			assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
			settle(drawer);
			assertTrue(drawer.isDrawerOpen(entries));
			entries.performItemClick(entries.getChildAt(i), i, i);
			Intent started = nextStarted();
			if (screens[i] == null) {
				assertEquals(Intent.ACTION_SEND, started.getAction());
				assertEquals("text/plain", started.getType());
				// The shared text carries the app's package id.
				assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.dallerel.kannada"));
			} else {
				assertEquals(screens[i].getName(), started.getComponent().getClassName());
			}
			settle(drawer);
			assertFalse(drawer.isDrawerOpen(entries));
		}

		AppUtils.storeSignInType(app().getString(R.string.registration_type_nn), app());
		entries.performItemClick(entries.getChildAt(0), 0, 0);
		assertEquals(LandingActivity.class.getName(), nextStarted().getComponent().getClassName());
		// no stored type counts as a guest too, and leaves the language as it was
		AppUtils.storeSignInType("", app());
		entries.performItemClick(entries.getChildAt(0), 0, 0);
		assertEquals(LandingActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("English", AppUtils.getLangId(app()));
	}

	/** Whether the view is drawn and lies wholly within the screen's width. */
	private static boolean onScreen(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		// The view must start at or after x = 0 and end within the root's width, so an icon pushed
		// off either edge of the 360dp screen fails.
		return view.isShown() && view.getWidth() > 0 && at[0] >= 0
				&& at[0] + view.getWidth() <= view.getRootView().getWidth();
	}

	/** Job 4, on a 360dp wide phone. */
	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void badgeShowsTheUnreadCountAndOpensNotifications() {
		JokeoTabsActivity activity = openTabs("101");
		View decor = activity.getWindow().getDecorView();
		// The badge should show the number of server notifications for user 101.
		String unread = String.valueOf(server.notifications("101").size());
		// The badge view may not exist right after launch, so its lookup is inside the wait.
		waitFor(() -> decor.findViewById(R.id.actionbar_notifcation_textview) != null
				&& unread.equals(text(decor, R.id.actionbar_notifcation_textview)));
		View badge = decor.findViewById(R.id.actionbar_notifcation_textview);
		assertEquals(View.VISIBLE, badge.getVisibility());

		assertTrue(onScreen(decor.findViewById(R.id.notifcationsIcon)));
		decor.findViewById(R.id.notifcationsIcon).performClick();
		assertEquals(Notifications.class.getName(), nextStarted().getComponent().getClassName());
		// Opening the notifications hides the badge.
		assertEquals(View.GONE, badge.getVisibility());
	}

	private static SearchView searchView(View view) {
		if (view instanceof SearchView) {
			return (SearchView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				SearchView found = searchView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Job 5, on a 360dp wide phone: the search item opens from the bar, beside the compose icon (job 4 checks the bell). */
	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void searchComposeAndUploadOpenTheirScreens() {
		// With no jokes at all, the random tab shows the no-jokes layout and its upload button.
		removeJokes(joke -> true);
		JokeoTabsActivity activity = openTabs("101");
		// Idling lets the action bar's menu and custom views be built before they are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		View decor = activity.getWindow().getDecorView();
		assertTrue(onScreen(decor.findViewById(R.id.composeImage)));
		decor.findViewById(R.id.composeImage).performClick();
		assertEquals(ComposeActivity.class.getName(), nextStarted().getComponent().getClassName());

		assertTrue(onScreen(decor.findViewById(R.id.action_search)));
		// The click expands the search item, and searchView() then finds the expanded SearchView
		// anywhere under the decor view.
		decor.findViewById(R.id.action_search).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SearchView search = searchView(decor);
		assertNotNull(search);
		search.setQuery("doctor", true);
		Intent searched = nextStarted();
		assertEquals(LoadJokesOnSearchActivity.class.getName(), searched.getComponent().getClassName());
		assertEquals("doctor", searched.getStringExtra("query"));

		View random = showTab(activity, 0);
		assertEquals(View.VISIBLE, random.findViewById(R.id.noJokesLayout).getVisibility());
		random.findViewById(R.id.upload_joke_button).performClick();
		assertEquals(ComposeActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	/**
	 * A full key press is a down event then an up event; the second of idle lets posted and
	 * delayed work run before the next check.
	 */
	private static void pressBack(JokeoTabsActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Job 6, on each tab: back goes to the focused tab page, whose key listener handles it. */
	@Test
	public void backClosesTheDrawerThenAsksToPressAgainThenLeaves() {
		signIn("101");
		for (int tab = 0; tab < 6; tab++) {
			// A new activity for each tab starts it with no drawer open and no earlier back press.
			JokeoTabsActivity activity = launch(new Intent(app(), JokeoTabsActivity.class));
			// Focus on the tab page sends the back key to that page's key listener.
			showTab(activity, tab).requestFocus();
			DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
			View entries = activity.findViewById(R.id.list_slidermenu);
			// The reset means the zero-toast check counts only toasts from this tab.
			ShadowToast.reset();
			activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
			settle(drawer);
			assertTrue(drawer.isDrawerOpen(entries));
			pressBack(activity);
			settle(drawer);
			assertFalse("tab " + tab, drawer.isDrawerOpen(entries));
			assertFalse(activity.isFinishing());
			assertEquals(0, ShadowToast.shownToastCount());

			pressBack(activity);
			// With the drawer closed, the first back only shows the prompt; the second one
			// finishes the activity.
			assertEquals(app().getString(R.string.click_back_agiain_to_exit), ShadowToast.getTextOfLatestToast());
			assertFalse(activity.isFinishing());
			pressBack(activity);
			assertTrue("tab " + tab, activity.isFinishing());
		}
	}

	/** Job 7: a recent ping with stale alerts pings not; a stale ping with fresh alerts pings. */
	@Test
	public void pingIsTimedFromTheLastPing() {
		signIn("101");
		long now = System.currentTimeMillis();
		// Alerts dated 0 are stale, so launch refreshes them and moves their time to now or later.
		// A ping one hour old is recent, so it is neither sent nor retimed.
		AppUtils.storeLastAlertsUpdatedTime(app(), 0);
		AppUtils.storeLastPingUpdatedTime(app(), now - 3600000L);
		launch(new Intent(app(), JokeoTabsActivity.class));
		assertTrue(AppUtils.getLastAlertsUpdatedTime(app()) >= now);
		assertEquals(now - 3600000L, AppUtils.getLastPingUpdatedTime(app()));
		assertEquals(0, server.pings().size());

		// A ping two days old is stale, so launch sends one ping for user 101 and stores a new
		// ping time.
		AppUtils.storeLastPingUpdatedTime(app(), now - 2 * 24 * 3600000L);
		launch(new Intent(app(), JokeoTabsActivity.class));
		waitFor(() -> server.pings().size() == 1);
		assertEquals("101", server.pings().get(0).userId);
		assertTrue(AppUtils.getLastPingUpdatedTime(app()) >= now);
	}
}

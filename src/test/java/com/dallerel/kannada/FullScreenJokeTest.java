/*
 * Checks the full-screen joke pagers the six tabs open and JokeView opened with a joke id.
 * startTabs builds the tabs activity once per test; showTab switches its pager and waits for that
 * tab's list; items reads the list the same tab cached in JokeCache; and tapJoke, nextStarted and
 * launch open the full screen a row starts. A shown page is found as the pager child whose left
 * edge equals the pager's scroll offset, and its joke id is the part of textView5 before "_:R:_".
 * Likes are checked in up to four places: the page's heart and count, the server, the cached item
 * and the list row.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

import jokeservice.JokeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The full-screen joke pagers opened from the six tabs, and JokeView opened with a joke id. */
public class FullScreenJokeTest extends AppTestBase {

	/** The full screen each tab opens, in the tabs' pager order. */
	private static final Class<?>[] FULL_SCREENS = { FullScreenJokeViewActivityForRandom.class,
			FullScreenJokeViewActivityForLatest.class, FullScreenJokeViewActivityForPopular.class,
			FullScreenJokeViewActivityForText.class, FullScreenJokeViewActivityForGif.class,
			FullScreenJokeViewActivityForNsfw.class };

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Set by startTabs; showTab and list read it, so startTabs must run first.
	 */
	private JokeoTabsActivity tabs;

	@Test
	public void tappingARowOpensItsTabsFullScreenAtThatJokeAndPagesOn() {
		signIn("101");
		startTabs();
		// Tab indexes match FULL_SCREENS and the cases in items.
		for (int tab = 0; tab < 6; tab++) {
			ListView list = showTab(tab);
			// The id is read before the tap, so the opened page can be checked against it.
			String id = items(tab).get(2).id;
			tapJoke(row(list, 2));

			Intent intent = nextStarted();
			assertEquals(FULL_SCREENS[tab].getName(), intent.getComponent().getClassName());
			assertEquals(id, intent.getStringExtra("id"));
			ViewPager pager = (ViewPager) launch(intent).findViewById(R.id.pager);
			// The pager opens at the tapped row's position.
			assertEquals(2, pager.getCurrentItem());
			assertShowsJoke(shownPage(pager), server.joke(Integer.parseInt(id)));

			swipe(pager, 3);
			assertEquals(items(tab).get(3).id, shownId(pager));

			// the page after this one is the last but one loaded: the pager asks for the next ten
			swipe(pager, 7);
			// Waits until the next jokes are appended before showing page 10.
			waitFor(() -> pager.getAdapter().getCount() > 10);
			swipe(pager, 10);
			List<String> ids = new ArrayList<String>();
			for (JokeItem item : items(tab)) {
				ids.add(item.id);
			}
			assertEquals(ids.get(10), shownId(pager));
			// No id is listed twice after the append.
			assertEquals(ids.size(), new HashSet<String>(ids).size());
		}
	}

	@Test
	public void likeAndUnlikeOnAPageChangeItsHeartCountCacheServerAndTheList() {
		signIn("101");
		startTabs();
		for (int tab = 0; tab < 6; tab++) {
			ListView list = showTab(tab);
			// Starting at position 1, finds the first item whose points field is "1"; the
			// assertions below show it becomes "999" after a like and "1" again after the unlike.
			int position = 1;
			while (!"1".equals(items(tab).get(position).points)) {
				position++;
			}
			tapJoke(row(list, position));
			Activity full = launch(nextStarted());
			View page = shownPage((ViewPager) full.findViewById(R.id.pager));
			View likes = page.findViewById(R.id.likesLinearLayout);
			int id = Integer.parseInt(shownId((ViewPager) full.findViewById(R.id.pager)));
			// The server's count before any tap, the base for the plus-one and minus-one checks.
			int count = server.joke(id).likes;

			// a guest is sent to sign in
			AppUtils.storeSignInType(context.getString(R.string.registration_type_nn), context);
			likes.performClick();
			assertEquals(LandingActivity.class.getName(), nextStarted().getComponent().getClassName());
			// Restores the email sign-in type so the next taps are sent as likes.
			AppUtils.storeSignInType(context.getString(R.string.login_type_ja), context);

			likes.performClick();
			// The like call is answered in the background; the heart's content description changes
			// once it is done.
			waitFor(() -> "ACTIVE".equals(heart(page)));
			assertTrue(server.likes("101", id));
			assertEquals(count + 1, server.joke(id).likes);
			assertShowsLikes(page, "ACTIVE", count + 1);
			assertEquals("999", items(tab).get(position).points);
			assertEquals(String.valueOf(count + 1), items(tab).get(position).likes);
			// The list row shows the new state and count too, without a reload.
			assertShowsLikes(row(list, position), "ACTIVE", count + 1);

			likes.performClick();
			waitFor(() -> "NONACTIVE".equals(heart(page)));
			assertFalse(server.likes("101", id));
			assertEquals(count, server.joke(id).likes);
			assertShowsLikes(page, "NONACTIVE", count);
			assertEquals("1", items(tab).get(position).points);
			assertEquals(String.valueOf(count), items(tab).get(position).likes);
			assertShowsLikes(row(list, position), "NONACTIVE", count);
			// Closes this full screen before the next tab opens its own.
			full.finish();
		}
	}

	@Test
	public void replyReportAndShareOnAPageOpenTheirScreensForThatJoke() {
		signIn("101");
		startTabs();
		ListView list = showTab(1);
		String id = items(1).get(2).id;
		tapJoke(row(list, 2));
		View page = shownPage((ViewPager) launch(nextStarted()).findViewById(R.id.pager));

		page.findViewById(R.id.repliesLinearLayout).performClick();
		// Each screen receives the page's joke id in the "id" extra.
		assertOpened(ReplyActivity.class, id);

		labelled(page, "Share").performClick();
		assertOpened(SharePageActivity.class, id);

		labelled(page, "Report").performClick();
		// Report first shows a popup menu instead of a screen.
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(shadowOf(popup).isShowing());
		assertEquals("Report About Joke", popup.getMenu().getItem(0).getTitle().toString());
		// Calls the menu's click listener with its first item, as a tap on that item would.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
		assertOpened(ReportActivity.class, id);
	}

	@Test
	public void jokeViewOpenedWithAJokeIdShowsItAndLikesIt() {
		signIn("101");
		// a picture, as a push notification opens it
		JokeView picture = Robolectric.buildActivity(JokeView.class, new Intent(context, JokeView.class)
				.putExtra("refid", "6").putExtra("replyType", "0").putExtra("fromNoti", "true")).setup().get();
		View picturePage = picture.findViewById(android.R.id.content);
		ImageView image = (ImageView) picturePage.findViewById(R.id.jokeImage);
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 16);
		assertShowsJoke(picturePage, server.joke(6));
		assertShowsLikes(picturePage, "NONACTIVE", 1);

		// a text joke, as the notifications list opens it
		JokeView text = Robolectric.buildActivity(JokeView.class, new Intent(context, JokeView.class)
				.putExtra("refid", "17").putExtra("replyType", "0")).setup().get();
		View page = text.findViewById(android.R.id.content);
		waitFor(() -> text(page, R.id.textView6).length() > 0);
		assertShowsJoke(page, server.joke(17));
		assertShowsLikes(page, "NONACTIVE", 40);

		// a tap on the other joke while this like is on its way is not taken
		picturePage.findViewById(R.id.likesLinearLayout).performClick();
		page.findViewById(R.id.likesLinearLayout).performClick();
		waitFor(() -> "ACTIVE".equals(heart(picturePage)));
		// Lets any call the second tap might have sent be answered before the checks.
		settleCalls();
		assertShowsLikes(picturePage, "ACTIVE", 2);
		// The tap on the text joke while the picture's like was pending changed nothing, on the
		// page or on the server.
		assertShowsLikes(page, "NONACTIVE", 40);
		assertFalse(server.likes("101", 17));

		page.findViewById(R.id.likesLinearLayout).performClick();
		waitFor(() -> "ACTIVE".equals(heart(page)));
		assertShowsLikes(page, "ACTIVE", 41);
		assertTrue(server.likes("101", 17));
		page.findViewById(R.id.likesLinearLayout).performClick();
		waitFor(() -> "NONACTIVE".equals(heart(page)));
		assertShowsLikes(page, "NONACTIVE", 40);
		assertFalse(server.likes("101", 17));
		text.onBackPressed();

		// going back from what a push notification opened starts the app
		picture.onBackPressed();
		assertEquals(SplashScreen.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void aLikeTheServiceRefusesLeavesThePageAsItWas() throws Exception {
		signIn("101");
		startTabs();
		ListView list = showTab(1);
		int id = Integer.parseInt(items(1).get(2).id);
		tapJoke(row(list, 2));
		View page = shownPage((ViewPager) launch(nextStarted()).findViewById(R.id.pager));
		// liked meanwhile on another device
		try (InputStream in = new URL(server.endpoint() + "/user___liked__joke?usr=101&jid=" + id).openStream()) {
			in.readAllBytes();
		}
		// Read after the outside like, so count - 1 is the number the page showed before the tap.
		int count = server.joke(id).likes;

		page.findViewById(R.id.likesLinearLayout).performClick();
		// The server refuses a second like, and the app answers with this toast.
		waitFor(() -> context.getString(R.string.please_try_after_some_time).equals(ShadowToast.getTextOfLatestToast()));
		// The page keeps its heart and count, and the server's count is unchanged.
		assertShowsLikes(page, "NONACTIVE", count - 1);
		assertEquals(count, server.joke(id).likes);

		// the page can be liked again once the other like is gone
		try (InputStream in = new URL(server.endpoint() + "/user___un___liked__joke?usr=101&jid=" + id).openStream()) {
			in.readAllBytes();
		}
		page.findViewById(R.id.likesLinearLayout).performClick();
		waitFor(() -> "ACTIVE".equals(heart(page)));
		assertTrue(server.likes("101", id));
	}

	@Test
	public void pagesBuiltTogetherNearTheEndAskForTheNextJokesOnce() {
		signIn("101");
		startTabs();
		for (int tab = 0; tab < 6; tab++) {
			ListView list = showTab(tab);
			tapJoke(row(list, 2));
			Activity full = launch(nextStarted());
			ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
			// the pages 8 and 9, both near the end, are built on one swipe
			swipe(pager, 8);
			waitFor(() -> pager.getAdapter().getCount() > 10);
			settleCalls();
			List<String> ids = new ArrayList<String>();
			for (JokeItem item : items(tab)) {
				ids.add(item.id);
			}
			// Duplicate ids would mean both pages asked for the same next jokes; the tab index in
			// the message names the failing tab.
			assertEquals("tab " + tab, ids.size(), new HashSet<String>(ids).size());
			full.finish();
		}
	}

	@Test
	public void aRandomPageShowsTheNsfwPlaceholderForAGifWhenTheSettingHidesNsfw() {
		signIn("101");
		// Marks every gif joke on the server as nsfw before the tabs load them.
		for (JokeService.Joke joke : server.jokes()) {
			if ("gif".equals(joke.kind)) {
				ReflectionHelpers.setField(joke, "nsfw", true);
			}
		}
		startTabs();
		ListView list = showTab(0);
		int gif = 0;
		// The first random item whose extraOne is "1"; the test swipes to it and expects the nsfw
		// placeholder.
		while (!"1".equals(items(0).get(gif).extraOne)) {
			gif++;
		}
		int other = 0;
		// A different item whose flagThree is "0" is tapped, so the gif's page is reached by a
		// swipe and not by the tap.
		while (other == gif || !"0".equals(items(0).get(other).flagThree)) {
			other++;
		}
		tapJoke(row(list, other));
		ViewPager pager = (ViewPager) launch(nextStarted()).findViewById(R.id.pager);
		swipe(pager, gif);
		ImageView image = (ImageView) shownPage(pager).findViewById(R.id.jokeImage);
		// The placeholder is recognised both by its content description and by the drawable
		// resource it was made from.
		assertEquals("NSFWIMAGE", image.getContentDescription());
		assertEquals(R.drawable.list_default_nsfw, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	// ---------------------------------------------------------------- helpers

	private void startTabs() {
		tabs = Robolectric.buildActivity(JokeoTabsActivity.class).setup().get();
	}

	/** Shows a tab and waits for its first jokes. */
	private ListView showTab(int tab) {
		((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(tab, false);
		// list returns null until the tab's fragment and its view exist; the wait also needs at
		// least one row laid out.
		waitFor(() -> list(tab) != null && list(tab).getChildCount() > 0);
		return list(tab);
	}

	private ListView list(int tab) {
		// FragmentPagerAdapter tags each fragment "android:switcher:" plus the pager's id and the
		// position.
		Fragment fragment = tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
		return fragment == null || fragment.getView() == null ? null
				: (ListView) fragment.getView().findViewById(R.id.learnedWordsListView);
	}

	private static List<JokeItem> items(int tab) {
		switch (tab) {
		case 0:
			return JokeCache.getJokeItemsForRandom();
		case 1:
			return JokeCache.getJokeItemsForLatest();
		case 2:
			return JokeCache.getJokeItemsForPopular();
		case 3:
			return JokeCache.getJokeItemsForText();
		case 4:
			return JokeCache.getJokeItemsForGif();
		default:
			return JokeCache.getJokeItemsForNsfw();
		}
	}

	/** The row the list shows for a position, scrolled to the top and laid out again. */
	private static View row(ListView list, int position) {
		// setSelection scrolls the position to the top where the list can scroll that far.
		list.setSelection(position);
		layOut();
		// The child index is the position minus the first visible one; for example, position 5
		// with position 3 first visible is child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Runs the main looper on for a few frames, so views are laid out as on a device. */
	private static void layOut() {
		// idleFor moves the main looper's clock on 100 ms and runs what was posted in that time,
		// including layout passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Taps the joke of a row: its text, or its picture when it has one. */
	private static void tapJoke(View row) {
		View text = row.findViewById(R.id.textView6);
		(text.getVisibility() == View.VISIBLE ? text : row.findViewById(R.id.jokeImage)).performClick();
	}

	/** Where a swipe ends: the page at that position shown. */
	private static void swipe(ViewPager pager, int position) {
		pager.setCurrentItem(position, false);
		layOut();
	}

	private static View shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The pager also holds built pages off screen; only the shown page's left edge matches
			// the scroll offset.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shown");
	}

	private static String shownId(ViewPager pager) {
		// The joke id is the part of textView5 before "_:R:_".
		return text(shownPage(pager), R.id.textView5).split("_:R:_")[0];
	}

	/** A text joke shows its text and no picture; a picture joke shows the picture instead. */
	private static void assertShowsJoke(View page, JokeService.Joke joke) {
		assertEquals(String.valueOf(joke.id), text(page, R.id.textView5).split("_:R:_")[0]);
		boolean isText = "text".equals(joke.kind);
		if (isText) {
			assertEquals(joke.text, text(page, R.id.textView6));
		}
		// Text and picture exclude each other: exactly one of the two views is visible, depending
		// on the joke's kind.
		assertEquals(isText, page.findViewById(R.id.textView6).getVisibility() == View.VISIBLE);
		assertEquals(!isText, page.findViewById(R.id.jokeImage).getVisibility() == View.VISIBLE);
	}

	private static void assertShowsLikes(View parent, String heart, int count) {
		assertEquals(heart, heart(parent));
		assertEquals(String.valueOf(count), text(parent, R.id.textView3));
	}

	private static void assertOpened(Class<?> screen, String jokeId) {
		Intent intent = nextStarted();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(jokeId, intent.getStringExtra("id"));
	}

	/** The view of a page's action row that shows this label. */
	private static View labelled(View page, String label) {
		// Finds the action by its label, not by a view id.
		ViewGroup actions = (ViewGroup) page.findViewById(R.id.horizontalLinearLayout);
		for (int i = 0; i < actions.getChildCount(); i++) {
			View child = actions.getChildAt(i);
			if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) {
				return child;
			}
		}
		throw new AssertionError("no " + label);
	}

	private static String heart(View parent) {
		// The heart's state is read from its content description, such as "ACTIVE" or "NONACTIVE".
		return String.valueOf(parent.findViewById(R.id.heartimage).getContentDescription());
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}

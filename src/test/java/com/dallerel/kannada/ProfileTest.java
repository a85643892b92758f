/*
 * Exercises the profile screen against the stub server and holds static helpers that other test
 * classes reuse. like marks jokes as liked through the server's HTTP endpoint before the screen
 * opens, so the counts and the FAVORITES list have data. child finds a list row or pager page by
 * the joke id kept in a hidden text view, and scrollToEnd makes the list's scroll listener fire so
 * the next page loads. The tests check the header counts, paging of ten items and then the rest
 * through JokeCache, and the header sliding up as the list scrolls. They also check the
 * full-screen pagers opened from rows, which fetch the next page near their end.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;
import com.nineoldandroids.view.ViewHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

/** Job 1 of issue 9: the profile screen, its POSTS and FAVORITES tabs and their full-screen views. */
public class ProfileTest extends AppTestBase {

	/** Makes the user like jokes through the service's own call, as the app does. */
	static void like(String userId, int... jokeIds) throws Exception {
		for (int id : jokeIds) {
			// Each id is its own request, sent in order.
			try (InputStream in = new URL(server.endpoint() + "/user___liked__joke?usr=" + userId + "&jid=" + id).openStream()) {
				// The body is read to the end so the server has handled each like before the
				// screen is opened.
				in.readAllBytes();
			}
		}
	}

	static MyProfile openProfile() {
		return launch(new Intent(RuntimeEnvironment.getApplication(), MyProfile.class));
	}

	static String text(View root, int id) {
		// String.valueOf turns a null text into the string "null" instead of throwing, so a blank
		// view simply fails the comparison.
		return String.valueOf(((TextView) root.findViewById(id)).getText());
	}

	/** The visible list row (or pager page) whose hidden joke record starts with the joke id. */
	static View child(ViewGroup parent, int recordId, String jokeId) {
		// Only children currently attached to the parent are searched, so a row scrolled out of
		// view is not found and the method throws.
		for (int i = 0; i < parent.getChildCount(); i++) {
			TextView record = (TextView) parent.getChildAt(i).findViewById(recordId);
			// The id is matched together with the separator that follows it, so id "3" does not
			// match the record of joke "37".
			if (record != null && String.valueOf(record.getText()).startsWith(jokeId + "_:R:_")) {
				return parent.getChildAt(i);
			}
		}
		// Throwing an AssertionError makes a missing row fail the test with the joke id in its
		// message.
		throw new AssertionError("no row for joke " + jokeId);
	}

	/** Scrolls a list to its last row; the list calls its scroll listener on the next layout. */
	static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		// The new selection alone does not reach the scroll listener; the layout pass it waits for
		// is what triggers the next page's fetch.
		list.requestLayout();
	}

	@Test
	public void profileShowsUserAndPagesPostsAndFavorites() throws Exception {
		signIn("101");
		// The final favorites list ends with joke 4, which is not liked here, so the stub already
		// holds that one like; these eleven bring the count to twelve.
		like("101", 2, 5, 9, 12, 15, 18, 20, 23, 26, 29, 32);
		// Storing a link before the screen opens makes the profile load that picture, so the image
		// view ends up holding a bitmap.
		AppUtils.storeUserLinkURL("http://content.example/images2/user.png", RuntimeEnvironment.getApplication());

		MyProfile profile = openProfile();
		View screen = profile.getWindow().getDecorView();
		waitFor(() -> "14 Posts & 12 Favorites".equals(text(screen, R.id.myProfileCounts)));
		assertEquals("Ravi", text(screen, R.id.name));
		ImageView picture = (ImageView) profile.findViewById(R.id.imageView1);
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
		// The tab strip's first child holds the tab views, with POSTS at index 0 and FAVORITES at
		// index 1.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) profile.findViewById(R.id.tabs)).getChildAt(0);
		assertEquals("POSTS", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("FAVORITES", ((TextView) tabs.getChildAt(1)).getText().toString());

		ViewPager pager = (ViewPager) profile.findViewById(R.id.pager);
		ListView posts = (ListView) ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.postsListView);
		// The first page holds ten posts with the newest first, so joke 40 is on top.
		waitFor(() -> JokeCache.getSizeForPosts() == 10);
		assertEquals("40", JokeCache.getJokeItemsForPosts().get(0).id);
		View header = profile.findViewById(R.id.header);
		// The header starts in place and has to move up (negative translation) once the list
		// scrolls.
		assertEquals(0f, ViewHelper.getTranslationY(header), 0f);
		scrollToEnd(posts);
		// Scrolling to the end loads the remaining four posts, making fourteen, with joke 1 last.
		waitFor(() -> JokeCache.getSizeForPosts() == 14);
		assertEquals("1", JokeCache.getJokeItemsForPosts().get(13).id);
		assertTrue(ViewHelper.getTranslationY(header) < 0);

		tabs.getChildAt(1).performClick();
		// Tapping the tab both switches the pager and starts the favorites load, so the wait
		// covers both.
		waitFor(() -> pager.getCurrentItem() == 1 && JokeCache.getSizeForFavorites() == 10);
		// Favorites come most recently liked first, so joke 32, the last one liked, leads.
		assertEquals("32", JokeCache.getJokeItemsForFavorites().get(0).id);
		ListView favorites = (ListView) ((ViewGroup) pager.getChildAt(1)).findViewById(R.id.postsListView);
		scrollToEnd(favorites);
		waitFor(() -> JokeCache.getSizeForFavorites() == 12);
		assertEquals("4", JokeCache.getJokeItemsForFavorites().get(11).id);
	}

	@Test
	public void rowsOpenFullScreenViewsThatPageAndLike() throws Exception {
		signIn("101");
		like("101", 2);
		MyProfile profile = openProfile();
		ViewPager pager = (ViewPager) profile.findViewById(R.id.pager);
		ListView posts = (ListView) ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.postsListView);
		// Waiting for more than three attached rows ensures the row for joke 37 exists before
		// child searches for it.
		waitFor(() -> JokeCache.getSizeForPosts() == 10 && posts.getChildCount() > 3);

		child(posts, R.id.invisibleText, "37").performClick();
		Intent postsIntent = nextStarted();
		assertEquals(FullScreenJokeViewActivityForPosts.class.getName(), postsIntent.getComponent().getClassName());
		ViewPager postsPager = (ViewPager) launch(postsIntent).findViewById(R.id.pager);
		waitFor(() -> postsPager.getChildCount() > 0);
		// Posts run 40, 37, 34 and on down to 1, so the tapped joke 37 opens at index 1 and joke
		// 34 at index 2.
		assertEquals(1, postsPager.getCurrentItem());
		View page = child(postsPager, R.id.textView5, "37");
		assertEquals("I forgot our anniversary once. I have been reminded of it every day since.", text(page, R.id.textView6));
		assertEquals(View.VISIBLE, page.findViewById(R.id.textView6).getVisibility());
		postsPager.setCurrentItem(2);
		View next = child(postsPager, R.id.textView5, "34");
		assertEquals("20", text(next, R.id.textView3));
		next.findViewById(R.id.likesLinearLayout).performClick();
		// The like count shows the change only after the server call returns, so the test waits
		// for 20 to become 21.
		waitFor(() -> "21".equals(text(next, R.id.textView3)));
		assertTrue(server.likes("101", 34));
		assertEquals("ACTIVE", next.findViewById(R.id.heartimage).getContentDescription());
		// page by page to the end: the pages near the end ask for the next posts, once each
		for (int i = 3; i < postsPager.getAdapter().getCount(); i++) {
			postsPager.setCurrentItem(i);
			// Letting each page's fetch finish before the next swipe means each request is made by
			// a single page.
			settleCalls();
		}
		// Fourteen pages means the whole post list was loaded and nothing was added twice.
		assertEquals(14, postsPager.getAdapter().getCount());
		assertEquals("1", JokeCache.getJokeItemsForPosts().get(13).id);

		ViewGroup tabs = (ViewGroup) ((ViewGroup) profile.findViewById(R.id.tabs)).getChildAt(0);
		tabs.getChildAt(1).performClick();
		ListView favorites = (ListView) ((ViewGroup) pager.getChildAt(1)).findViewById(R.id.postsListView);
		// Only joke 2 is liked here besides the stub's one, giving two favorites, with joke 4 at
		// index 1 of the pager.
		waitFor(() -> JokeCache.getSizeForFavorites() == 2 && favorites.getChildCount() == 3);
		child(favorites, R.id.invisibleText, "4").performClick();
		Intent favoritesIntent = nextStarted();
		assertEquals(FullScreenJokeViewActivityForFavorites.class.getName(), favoritesIntent.getComponent().getClassName());
		ViewPager favoritesPager = (ViewPager) launch(favoritesIntent).findViewById(R.id.pager);
		waitFor(() -> favoritesPager.getChildCount() > 1);
		assertEquals(1, favoritesPager.getCurrentItem());
		View favorite = child(favoritesPager, R.id.textView5, "4");
		assertEquals("I studied so hard that the question paper looked surprised to see me.", text(favorite, R.id.textView6));
		assertEquals(View.VISIBLE, favorite.findViewById(R.id.textView6).getVisibility());
		favorite.findViewById(R.id.likesLinearLayout).performClick();
		// Tapping like on an already-liked favorite unlikes it: the count drops to 8 and the
		// server no longer records the like.
		waitFor(() -> "8".equals(text(favorite, R.id.textView3)));
		assertFalse(server.likes("101", 4));
		assertEquals("NONACTIVE", favorite.findViewById(R.id.heartimage).getContentDescription());
	}

	@Test
	public void pagesBuiltTogetherNearTheEndAskForTheNextPostsAndFavoritesOnce() throws Exception {
		signIn("101");
		like("101", 2, 5, 9, 12, 15, 18, 20, 23, 26, 29, 32);
		MyProfile profile = openProfile();
		ViewPager pager = (ViewPager) profile.findViewById(R.id.pager);
		ListView posts = (ListView) ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.postsListView);
		waitFor(() -> JokeCache.getSizeForPosts() == 10 && posts.getChildCount() > 3);
		child(posts, R.id.invisibleText, "37").performClick();
		ViewPager postsPager = (ViewPager) launch(nextStarted()).findViewById(R.id.pager);
		waitFor(() -> postsPager.getChildCount() > 0);
		// Unlike the page-by-page loop in the previous test, pages here are built together, so the
		// fixed count below shows the next page was not fetched twice.
		swipeNearTheEnd(postsPager);
		assertEquals(14, postsPager.getAdapter().getCount());
		assertEquals("1", JokeCache.getJokeItemsForPosts().get(13).id);

		ViewGroup tabs = (ViewGroup) ((ViewGroup) profile.findViewById(R.id.tabs)).getChildAt(0);
		tabs.getChildAt(1).performClick();
		ListView favorites = (ListView) ((ViewGroup) pager.getChildAt(1)).findViewById(R.id.postsListView);
		waitFor(() -> JokeCache.getSizeForFavorites() == 10 && favorites.getChildCount() > 3);
		// Joke 29 is the second favorite, after joke 32, so its pager opens at index 1.
		child(favorites, R.id.invisibleText, "29").performClick();
		ViewPager favoritesPager = (ViewPager) launch(nextStarted()).findViewById(R.id.pager);
		waitFor(() -> favoritesPager.getChildCount() > 0);
		swipeNearTheEnd(favoritesPager);
		// Twelve pages means both favorite pages were fetched exactly once.
		assertEquals(12, favoritesPager.getAdapter().getCount());
		assertEquals("4", JokeCache.getJokeItemsForFavorites().get(11).id);
	}
}

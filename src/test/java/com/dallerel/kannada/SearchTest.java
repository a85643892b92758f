/*
 * Tests the search results screen and the helpers that ReportTest and ShareTest also use.
 * openResults launches LoadJokesOnSearchActivity with a query extra, and shown waits until the
 * first page is listed. row and labelled find a row, or a text view without an id, so that it can
 * be tapped. The tests cover a search started from the tabs' action bar and one started from the
 * search screen. They also cover paging by scrolling to the last row, ten results at a time until
 * a short page, a retry after a failed page, a like from a row, and the full-screen pager that
 * opens from a row and keeps paging through the list JokeCache holds.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.JokeCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Issue 8, job 4: search from the action bar and the search screen, its rows and full-screen view. */
public class SearchTest extends AppTestBase {

	/** Opens the results of a query with the extras SearchQueryListener gives, after the first page. */
	static LoadJokesOnSearchActivity openResults(String query) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadJokesOnSearchActivity.class);
		intent.putExtra("query", query);
		// Callers get the activity only once its first page is listed, so they can look up rows at
		// once.
		return shown(launch(intent));
	}

	/** Waits until the page asked for has come in and the list shows it. */
	static LoadJokesOnSearchActivity shown(LoadJokesOnSearchActivity results) {
		ListView list = results.findViewById(R.id.learnedWordsListView);
		// A hidden progress bar alone can come before the list has laid out its new rows, and
		// row() reads child views, so the wait also needs the layout pass to be done.
		waitFor(() -> results.progressBar.getVisibility() == View.INVISIBLE && !list.isLayoutRequested());
		return results;
	}

	/** The shown row (or page) of a container whose record (textView5) starts with the id. */
	static View row(ViewGroup container, String id) {
		for (int i = 0; i < container.getChildCount(); i++) {
			TextView record = container.getChildAt(i).findViewById(R.id.textView5);
			// The record text starts with the id followed by JokeItem's concat string, so the
			// separator is matched too; id "1" then never matches a record that starts with "17".
			if (record != null && record.getText().toString().startsWith(id + JokeItem.getConcatString())) {
				return container.getChildAt(i);
			}
		}
		// A missing row fails the test at once instead of returning null.
		throw new AssertionError("not shown: " + id);
	}

	static View row(LoadJokesOnSearchActivity results, int jokeId) {
		// Only rows the list currently has as child views can be found this way.
		return row((ViewGroup) results.findViewById(R.id.learnedWordsListView), String.valueOf(jokeId));
	}

	/** The view under root that shows the text (the rows' Share and Report labels have no id). */
	static View labelled(View root, String text) {
		// Depth-first over the view tree, so the first match in child order wins; no match returns
		// null, and a caller's performClick would then throw.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = labelled(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void assertResults(LoadJokesOnSearchActivity results, int... jokeIds) {
		ListView list = results.findViewById(R.id.learnedWordsListView);
		// The count is compared first, so a missing or extra result fails before any id is
		// checked; an empty jokeIds asserts an empty list, as in the "zebra" case.
		assertEquals(jokeIds.length, list.getCount());
		for (int i = 0; i < jokeIds.length; i++) {
			assertEquals(String.valueOf(jokeIds[i]), ((JokeItem) list.getItemAtPosition(i)).id);
		}
	}

	@Test
	public void actionBarSearchOpensTheResults() {
		signIn("101");
		JokeoTabsActivity tabs = launch(new Intent(RuntimeEnvironment.getApplication(), JokeoTabsActivity.class));
		MenuBuilder menu = new MenuBuilder(tabs);
		// The options menu is built on a fresh MenuBuilder, so the search item's action view
		// exists without an action bar being drawn.
		tabs.onCreateOptionsMenu(menu);

		((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("RAIN", true);

		// Submitting the query starts the results screen, and the test launches that intent
		// itself.
		Intent intent = nextStarted();
		assertEquals(LoadJokesOnSearchActivity.class.getName(), intent.getComponent().getClassName());
		LoadJokesOnSearchActivity results = shown(launch(intent));
		assertResults(results, 17);
		// The title holds the query in single quotes, as it was typed.
		assertTrue(results.getTitle().toString().contains("'RAIN'"));
		assertEquals("Bengaluru weather: sunny at nine, boat race at ten.",
				((TextView) row(results, 17).findViewById(R.id.textView6)).getText().toString());
	}

	/** The report screen's search control opens the search screen. */
	@Test
	public void searchScreenListsMatchesPageByPage() {
		// ReportActivity is launched with no joke extra, because only its Search label is used
		// here.
		ReportActivity report = launch(new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class));
		labelled(report.getWindow().getDecorView(), "Search").performClick();
		Intent opened = nextStarted();
		assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
		SearchActivity search = launch(opened);
		((SearchView) search.findViewById(R.id.searchView1)).setQuery("the", true);
		LoadJokesOnSearchActivity results = shown(launch(nextStarted()));
		ListView list = results.findViewById(R.id.learnedWordsListView);
		// newest first: the seeded jokes whose title or text holds "the"
		assertResults(results, 39, 36, 34, 31, 30, 29, 27, 26, 24, 23);

		// Selecting the last row lets the list's scroll listener ask for the next page. Each wait
		// marks one more page: 10, then 20, then a third page of only 4, which makes 24.
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getCount() == 20);
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getCount() == 24);
		// shown waits again so that the progress bar is hidden before the final list is checked.
		shown(results);
		assertResults(results, 39, 36, 34, 31, 30, 29, 27, 26, 24, 23, 21, 20, 18, 17, 16, 14, 13, 11, 10, 8, 7, 4, 3, 1);
		// a short page ends the paging: scrolling asks for nothing more
		assertTrue(results.isLoading);

		search = launch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
		((SearchView) search.findViewById(R.id.searchView1)).setQuery("zebra", true);
		LoadJokesOnSearchActivity none = shown(launch(nextStarted()));
		assertResults(none);
		// An empty first page counts as short too, so the list stays empty and no further page is
		// asked for.
		assertTrue(none.isLoading);
	}

	/** A page that fails to come in hides the spinner, and the next scroll asks again. */
	@Test
	public void aFailedPageLetsTheNextScrollLoadIt() throws Exception {
		LoadJokesOnSearchActivity results = openResults("the");
		ListView list = results.findViewById(R.id.learnedWordsListView);
		// The network goes off only after the first page, so only the second page's call fails.
		offline();
		list.setSelection(list.getCount() - 1);
		// isLoading drops back to false when the call fails, and that is what lets the next scroll
		// ask again.
		waitFor(() -> !results.isLoading);
		assertEquals(View.INVISIBLE, results.progressBar.getVisibility());
		online();
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getCount() == 20);
	}

	@Test
	public void rowLikeIsCountedAndShown() {
		signIn("101");
		LoadJokesOnSearchActivity results = openResults("rain");

		row(results, 17).findViewById(R.id.likesLinearLayout).performClick();

		waitFor(() -> server.likes("101", 17));
		waitFor(() -> "ACTIVE".equals(row(results, 17).findViewById(R.id.heartimage).getContentDescription()));
		// The row is looked up again in each check rather than held, and its count must agree with
		// the server's count for joke 17.
		assertEquals("41", ((TextView) row(results, 17).findViewById(R.id.textView3)).getText().toString());
		assertEquals(41, server.joke(17).likes);
	}

	@Test
	public void tapOpensFullScreenThatPagesAndLikes() {
		signIn("101");
		LoadJokesOnSearchActivity results = openResults("the");

		row(results, 36).findViewById(R.id.textView6).performClick();

		Intent intent = nextStarted();
		assertEquals(FullScreenJokeViewActivityForSearch.class.getName(), intent.getComponent().getClassName());
		// The query goes with the full-screen intent so that the pager can fetch further pages of
		// the same search.
		assertEquals("the", intent.getStringExtra("query"));
		FullScreenJokeViewActivityForSearch full = launch(intent);
		ViewPager pager = full.findViewById(R.id.pager);
		// The pager's adapter is the one JokeCache holds, so the full-screen view and the cache
		// share one adapter and its item list.
		assertSame(pager.getAdapter(), JokeCache.getFullScreenJokeViewAdapterForSearch());
		// Joke 36 is the second result (39, 36, ...), so the pager opens at index 1.
		assertEquals(1, pager.getCurrentItem());

		// row() works on the pager too, because each page carries a textView5 record just like a
		// list row.
		View page = row(pager, "36");
		assertEquals(View.VISIBLE, page.findViewById(R.id.textView6).getVisibility());
		// A text joke shows its text and hides the image view.
		assertEquals(View.GONE, page.findViewById(R.id.jokeImage).getVisibility());
		page.findViewById(R.id.likesLinearLayout).performClick();

		waitFor(() -> server.likes("101", 36));
		ImageView heart = page.findViewById(R.id.heartimage);
		waitFor(() -> "ACTIVE".equals(heart.getContentDescription()));
		assertEquals("15", ((TextView) page.findViewById(R.id.textView3)).getText().toString());
		// Index 1 of the cached list is joke 36, and its likes field now holds the same 15 the
		// page shows.
		JokeItem liked = JokeCache.getJokeItemsForSearch().get(1);
		assertEquals("15", liked.likes);
		assertNotEquals("1", liked.points);

		// page by page to the end: the pages near the end ask for the next results, once each
		for (int i = 2; i < pager.getAdapter().getCount(); i++) {
			// getCount() is read again on every pass, so the loop runs on as pages are appended;
			// settleCalls lets each page's fetch finish before the next move.
			pager.setCurrentItem(i);
			settleCalls();
		}
		// All 24 matches arrive, ending with joke 1 as in the scrolled list.
		assertEquals(24, pager.getAdapter().getCount());
		assertEquals("1", JokeCache.getJokeItemsForSearch().get(23).id);
	}

	@Test
	public void fullScreenPagesBuiltTogetherNearTheEndAskForTheNextResultsOnce() {
		signIn("101");
		LoadJokesOnSearchActivity results = openResults("the");
		row(results, 36).findViewById(R.id.textView6).performClick();
		ViewPager pager = ((FullScreenJokeViewActivityForSearch) launch(nextStarted())).findViewById(R.id.pager);
		swipeNearTheEnd(pager);
		// Only one extra page arrives, 20 results in all, so pages built together near the end do
		// not ask twice. The 20th result is joke 8: the list runs ..., 11, 10, 8.
		assertEquals(20, pager.getAdapter().getCount());
		assertEquals("8", JokeCache.getJokeItemsForSearch().get(19).id);
	}
}

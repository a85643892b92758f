/*
 * In-memory cache of the joke lists, shared by the tab fragments, their scroll listeners and
 * callbacks, and the full-screen pagers. For each list it keeps one live ArrayList (the adapters
 * wrap it, so it is cleared in place, never replaced), the 1-based window of rows to ask for next
 * (10 at a time, starting at 1..10), the number of pages loaded, and the list and full-screen
 * adapters currently showing it, so a like or a new page can refresh both. The replies of the open
 * ReplyActivity and the lists by joke type are kept here as well. Everything is static and used on
 * the main thread.
 */
package com.dallerel.kannada.util;

import com.dallerel.kannada.adapter.FavoritesAdapter;
import com.dallerel.kannada.adapter.FavoritesJokePagerAdapter;
import com.dallerel.kannada.adapter.FullScreenGifPagerAdapter;
import com.dallerel.kannada.adapter.FullScreenJokeViewAdapterForText;
import com.dallerel.kannada.adapter.GifAdapter;
import com.dallerel.kannada.adapter.LatestAdapter;
import com.dallerel.kannada.adapter.LatestFullScreenAdapter;
import com.dallerel.kannada.adapter.NsfwAdapter;
import com.dallerel.kannada.adapter.NsfwFullScreenAdapter;
import com.dallerel.kannada.adapter.PopularJokeAdapter;
import com.dallerel.kannada.adapter.PopularJokePagerAdapter;
import com.dallerel.kannada.adapter.PostThumbAdapter;
import com.dallerel.kannada.adapter.PostsFullScreenAdapter;
import com.dallerel.kannada.adapter.RandomFullScreenAdapter;
import com.dallerel.kannada.adapter.RandomJokeAdapter;
import com.dallerel.kannada.adapter.SearchFullScreenAdapter;
import com.dallerel.kannada.adapter.SearchJokeAdapter;
import com.dallerel.kannada.adapter.TextJokeAdapter;
import com.dallerel.kannada.model.ImageItem;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.model.ReplyItem;

import java.util.ArrayList;
import java.util.HashMap;

public final class JokeCache {

	/** Rows asked for at a time. */
	private static final int PAGE_SIZE = 10;

	/**
	 * One joke list with its paging state: rows from..to are the next to ask for, and loadedOnce
	 * counts the pages answered since the last reset.
	 */
	private static final class JokeList {
		final ArrayList<JokeItem> items = new ArrayList<JokeItem>();
		int from = 1;
		int to = PAGE_SIZE;
		int loadedOnce = 0;

		/** Counts an answered page and moves the window on to the next rows. */
		void pageLoaded() {
			loadedOnce++;
			from += PAGE_SIZE;
			to += PAGE_SIZE;
		}

		/** Empties the list in place and starts again at rows 1..10. */
		void reset() {
			items.clear();
			from = 1;
			to = PAGE_SIZE;
			loadedOnce = 0;
		}

		/** Index of the joke with this id, or 0 (the first page) when it is not in the list. */
		int positionOf(String jokeId) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).id != null && items.get(i).id.equals(jokeId)) {
					return i;
				}
			}
			return 0;
		}
	}

	private static final JokeList latest = new JokeList();
	private static final JokeList popular = new JokeList();
	private static final JokeList random = new JokeList();
	private static final JokeList text = new JokeList();
	private static final JokeList gif = new JokeList();
	private static final JokeList nsfw = new JokeList();
	private static final JokeList favorites = new JokeList();
	private static final JokeList posts = new JokeList();
	private static final JokeList search = new JokeList();

	private static LatestAdapter latestAdapter = null;
	private static LatestFullScreenAdapter latestFullScreenAdapter = null;
	private static PopularJokeAdapter popularAdapter = null;
	private static PopularJokePagerAdapter popularFullScreenAdapter = null;
	private static RandomJokeAdapter randomAdapter = null;
	private static RandomFullScreenAdapter randomFullScreenAdapter = null;
	private static TextJokeAdapter textAdapter = null;
	private static FullScreenJokeViewAdapterForText textFullScreenAdapter = null;
	private static GifAdapter gifAdapter = null;
	private static FullScreenGifPagerAdapter gifFullScreenAdapter = null;
	private static NsfwAdapter nsfwAdapter = null;
	private static NsfwFullScreenAdapter nsfwFullScreenAdapter = null;
	private static FavoritesAdapter favoritesAdapter = null;
	private static FavoritesJokePagerAdapter favoritesFullScreenAdapter = null;
	private static PostThumbAdapter postsAdapter = null;
	private static PostsFullScreenAdapter postsFullScreenAdapter = null;
	private static SearchJokeAdapter searchAdapter = null;
	private static SearchFullScreenAdapter searchFullScreenAdapter = null;

	private static final ArrayList<ReplyItem> replyItems = new ArrayList<ReplyItem>();
	private static int replyFrom = 1;
	private static int replyTo = PAGE_SIZE;

	/** The joke types the service lists, and per type code its jokes and paging state. */
	static final ArrayList<ImageItem> jokeTypeList = new ArrayList<ImageItem>();
	static final HashMap<String, ArrayList<JokeItem>> jokeItemsByType = new HashMap<String, ArrayList<JokeItem>>();
	static final HashMap<String, Integer> loadedOnceByType = new HashMap<String, Integer>();
	static final HashMap<String, Integer> jokeFromByType = new HashMap<String, Integer>();
	static final HashMap<String, Integer> jokeToByType = new HashMap<String, Integer>();

	// Latest

	public static ArrayList<JokeItem> getJokeItemsForLatest() {
		return latest.items;
	}

	public static void addJokeItemForLatest(JokeItem item) {
		latest.items.add(item);
	}

	public static int getSizeForLatest() {
		return latest.items.size();
	}

	public static int getPositionForJokeIdForLatest(String jokeId) {
		return latest.positionOf(jokeId);
	}

	public static int getJokeFromForLatest() {
		return latest.from;
	}

	public static int getJokeToForLatest() {
		return latest.to;
	}

	/**
	 * @param caller
	 *            names the caller; the count does not depend on it.
	 */
	public static void incrementLoadedOnceForLatest(String caller) {
		latest.pageLoaded();
	}

	public static LatestAdapter getJokeAdapterForLatest() {
		return latestAdapter;
	}

	public static void setJokeAdapterForLatest(LatestAdapter adapter) {
		latestAdapter = adapter;
	}

	public static LatestFullScreenAdapter getFullScreenJokeViewAdapterForLatest() {
		return latestFullScreenAdapter;
	}

	public static void setFullScreenJokeViewAdapterForLatest(LatestFullScreenAdapter adapter) {
		latestFullScreenAdapter = adapter;
	}

	public static void resetValuesForLatest() {
		latest.reset();
	}

	// Popular

	public static ArrayList<JokeItem> getJokeItemsForPopular() {
		return popular.items;
	}

	public static void addJokeItemForPopular(JokeItem item) {
		popular.items.add(item);
	}

	public static int getSizeForPopular() {
		return popular.items.size();
	}

	public static int getPositionForJokeIdForPopular(String jokeId) {
		return popular.positionOf(jokeId);
	}

	public static int getJokeFromForPopular() {
		return popular.from;
	}

	public static int getJokeToForPopular() {
		return popular.to;
	}

	/**
	 * @param caller
	 *            names the caller; the count does not depend on it.
	 */
	public static void incrementLoadedOnceForPopular(String caller) {
		popular.pageLoaded();
	}

	public static PopularJokeAdapter getJokeAdapterForPopular() {
		return popularAdapter;
	}

	public static void setJokeAdapterForPopular(PopularJokeAdapter adapter) {
		popularAdapter = adapter;
	}

	public static PopularJokePagerAdapter getFullScreenJokeViewAdapterForPopular() {
		return popularFullScreenAdapter;
	}

	public static void setFullScreenJokeViewAdapterForPopular(PopularJokePagerAdapter adapter) {
		popularFullScreenAdapter = adapter;
	}

	public static void resetValuesForPopular() {
		popular.reset();
	}

	// Random

	public static ArrayList<JokeItem> getJokeItemsForRandom() {
		return random.items;
	}

	public static void addJokeItemForRandom(JokeItem item) {
		random.items.add(item);
	}

	public static int getSizeForRandom() {
		return random.items.size();
	}

	public static int getPositionForJokeIdForRandom(String jokeId) {
		return random.positionOf(jokeId);
	}

	public static int getJokeFromForRandom() {
		return random.from;
	}

	public static int getJokeToForRandom() {
		return random.to;
	}

	/**
	 * @param caller
	 *            names the caller; the count does not depend on it.
	 */
	public static void incrementLoadedOnceForRandom(String caller) {
		random.pageLoaded();
	}

	public static RandomJokeAdapter getJokeAdapterForRandom() {
		return randomAdapter;
	}

	public static void setJokeAdapterForRandom(RandomJokeAdapter adapter) {
		randomAdapter = adapter;
	}

	public static RandomFullScreenAdapter getFullScreenJokeViewAdapterForRandom() {
		return randomFullScreenAdapter;
	}

	public static void setFullScreenJokeViewAdapterForRandom(RandomFullScreenAdapter adapter) {
		randomFullScreenAdapter = adapter;
	}

	public static void resetValuesForRandom() {
		random.reset();
	}

	// Text

	public static ArrayList<JokeItem> getJokeItemsForText() {
		return text.items;
	}

	public static void addJokeItemForText(JokeItem item) {
		text.items.add(item);
	}

	public static int getSizeForText() {
		return text.items.size();
	}

	public static int getPositionForJokeIdForText(String jokeId) {
		return text.positionOf(jokeId);
	}

	public static int getJokeFromForText() {
		return text.from;
	}

	public static int getJokeToForText() {
		return text.to;
	}

	/**
	 * @param caller
	 *            names the caller; the count does not depend on it.
	 */
	public static void incrementLoadedOnceForText(String caller) {
		text.pageLoaded();
	}

	public static TextJokeAdapter getJokeAdapterForText() {
		return textAdapter;
	}

	public static void setJokeAdapterForText(TextJokeAdapter adapter) {
		textAdapter = adapter;
	}

	public static FullScreenJokeViewAdapterForText getFullScreenJokeViewAdapterForText() {
		return textFullScreenAdapter;
	}

	public static void setFullScreenJokeViewAdapterForText(FullScreenJokeViewAdapterForText adapter) {
		textFullScreenAdapter = adapter;
	}

	public static void resetValuesForText() {
		text.reset();
	}

	// Gif

	public static ArrayList<JokeItem> getJokeItemsForGif() {
		return gif.items;
	}

	public static void addJokeItemForGif(JokeItem item) {
		gif.items.add(item);
	}

	public static int getSizeForGif() {
		return gif.items.size();
	}

	public static int getPositionForJokeIdForGif(String jokeId) {
		return gif.positionOf(jokeId);
	}

	public static int getJokeFromForGif() {
		return gif.from;
	}

	public static int getJokeToForGif() {
		return gif.to;
	}

	/**
	 * @param caller
	 *            names the caller; the count does not depend on it.
	 */
	public static void incrementLoadedOnceForGif(String caller) {
		gif.pageLoaded();
	}

	public static GifAdapter getJokeAdapterForGif() {
		return gifAdapter;
	}

	public static void setJokeAdapterForGif(GifAdapter adapter) {
		gifAdapter = adapter;
	}

	public static FullScreenGifPagerAdapter getFullScreenJokeViewAdapterForGif() {
		return gifFullScreenAdapter;
	}

	public static void setFullScreenJokeViewAdapterForGif(FullScreenGifPagerAdapter adapter) {
		gifFullScreenAdapter = adapter;
	}

	public static void resetValuesForGif() {
		gif.reset();
	}

	// Nsfw

	public static ArrayList<JokeItem> getJokeItemsForNsfw() {
		return nsfw.items;
	}

	public static void addJokeItemForNsfw(JokeItem item) {
		nsfw.items.add(item);
	}

	public static int getSizeForNsfw() {
		return nsfw.items.size();
	}

	public static int getPositionForJokeIdForNsfw(String jokeId) {
		return nsfw.positionOf(jokeId);
	}

	public static int getJokeFromForNsfw() {
		return nsfw.from;
	}

	public static int getJokeToForNsfw() {
		return nsfw.to;
	}

	/**
	 * @param caller
	 *            names the caller; the count does not depend on it.
	 */
	public static void incrementLoadedOnceForNsfw(String caller) {
		nsfw.pageLoaded();
	}

	public static NsfwAdapter getJokeAdapterForNsfw() {
		return nsfwAdapter;
	}

	public static void setJokeAdapterForNsfw(NsfwAdapter adapter) {
		nsfwAdapter = adapter;
	}

	public static NsfwFullScreenAdapter getFullScreenJokeViewAdapterForNsfw() {
		return nsfwFullScreenAdapter;
	}

	public static void setFullScreenJokeViewAdapterForNsfw(NsfwFullScreenAdapter adapter) {
		nsfwFullScreenAdapter = adapter;
	}

	public static void resetValuesForNsfw() {
		nsfw.reset();
	}

	// Favorites

	public static ArrayList<JokeItem> getJokeItemsForFavorites() {
		return favorites.items;
	}

	public static void addJokeItemForFavorites(JokeItem item) {
		favorites.items.add(item);
	}

	public static int getSizeForFavorites() {
		return favorites.items.size();
	}

	public static int getPositionForJokeIdForFavorites(String jokeId) {
		return favorites.positionOf(jokeId);
	}

	public static int getJokeFromForFavorites() {
		return favorites.from;
	}

	public static int getJokeToForFavorites() {
		return favorites.to;
	}

	public static void incrementLoadedOnceForFavorites() {
		favorites.pageLoaded();
	}

	public static FavoritesAdapter getJokeAdapterForFavorites() {
		return favoritesAdapter;
	}

	public static void setJokeAdapterForFavorites(FavoritesAdapter adapter) {
		favoritesAdapter = adapter;
	}

	public static FavoritesJokePagerAdapter getFullScreenJokeViewAdapterForFavorites() {
		return favoritesFullScreenAdapter;
	}

	public static void setFullScreenJokeViewAdapterForFavorites(FavoritesJokePagerAdapter adapter) {
		favoritesFullScreenAdapter = adapter;
	}

	public static void resetValuesForFavorites() {
		favorites.reset();
	}

	// Posts

	public static ArrayList<JokeItem> getJokeItemsForPosts() {
		return posts.items;
	}

	public static void addJokeItemForPosts(JokeItem item) {
		posts.items.add(item);
	}

	public static int getSizeForPosts() {
		return posts.items.size();
	}

	public static int getPositionForJokeIdForPosts(String jokeId) {
		return posts.positionOf(jokeId);
	}

	public static int getJokeFromForPosts() {
		return posts.from;
	}

	public static int getJokeToForPosts() {
		return posts.to;
	}

	public static void incrementLoadedOnceForPosts() {
		posts.pageLoaded();
	}

	public static int getLoadedOnceForPosts() {
		return posts.loadedOnce;
	}

	public static PostThumbAdapter getJokeAdapterForPosts() {
		return postsAdapter;
	}

	public static void setJokeAdapterForPosts(PostThumbAdapter adapter) {
		postsAdapter = adapter;
	}

	public static PostsFullScreenAdapter getFullScreenJokeViewAdapterForPosts() {
		return postsFullScreenAdapter;
	}

	public static void setFullScreenJokeViewAdapterForPosts(PostsFullScreenAdapter adapter) {
		postsFullScreenAdapter = adapter;
	}

	public static void resetValuesForPosts() {
		posts.reset();
	}

	// Search

	public static ArrayList<JokeItem> getJokeItemsForSearch() {
		return search.items;
	}

	public static void addJokeItemForSearch(JokeItem item) {
		search.items.add(item);
	}

	public static int getSizeForSearch() {
		return search.items.size();
	}

	public static int getPositionForJokeIdForSearch(String jokeId) {
		return search.positionOf(jokeId);
	}

	public static int getJokeFromForSearch() {
		return search.from;
	}

	public static int getJokeToForSearch() {
		return search.to;
	}

	public static void incrementLoadedOnceForSearch() {
		search.pageLoaded();
	}

	public static SearchJokeAdapter getJokeAdapterForSearch() {
		return searchAdapter;
	}

	public static void setJokeAdapterForSearch(SearchJokeAdapter adapter) {
		searchAdapter = adapter;
	}

	public static SearchFullScreenAdapter getFullScreenJokeViewAdapterForSearch() {
		return searchFullScreenAdapter;
	}

	public static void setFullScreenJokeViewAdapterForSearch(SearchFullScreenAdapter adapter) {
		searchFullScreenAdapter = adapter;
	}

	public static void resetValuesForSearch() {
		search.reset();
	}

	// Replies of the open ReplyActivity

	public static ArrayList<ReplyItem> getReplyItems() {
		return replyItems;
	}

	public static void addReplyItem(ReplyItem item) {
		replyItems.add(item);
	}

	public static void addReplyItemAtIndex(ReplyItem item, int index) {
		replyItems.add(index, item);
	}

	public static int getReplyFrom() {
		return replyFrom;
	}

	public static int getReplyTo() {
		return replyTo;
	}

	/** Moves the replies window on to the next rows once a page is answered. */
	public static void incrementLoadedOnceReplies() {
		replyFrom += PAGE_SIZE;
		replyTo += PAGE_SIZE;
	}

	/** Called when a replies screen opens: no replies yet, the first page is rows 1..10. */
	public static void intializeRepliesStats() {
		replyItems.clear();
		replyFrom = 1;
		replyTo = PAGE_SIZE;
	}

	/** Forgets everything loaded for the user who logs out, and drops every adapter. */
	public static void resetValuesOnLogOut() {
		latest.reset();
		latestAdapter = null;
		latestFullScreenAdapter = null;
		popular.reset();
		popularAdapter = null;
		popularFullScreenAdapter = null;
		random.reset();
		randomAdapter = null;
		randomFullScreenAdapter = null;
		text.reset();
		textAdapter = null;
		textFullScreenAdapter = null;
		gif.reset();
		gifAdapter = null;
		gifFullScreenAdapter = null;
		nsfw.reset();
		nsfwAdapter = null;
		nsfwFullScreenAdapter = null;
		favorites.reset();
		favoritesAdapter = null;
		favoritesFullScreenAdapter = null;
		posts.reset();
		postsAdapter = null;
		postsFullScreenAdapter = null;
		search.reset();
		searchAdapter = null;
		searchFullScreenAdapter = null;
		intializeRepliesStats();
		jokeTypeList.clear();
		jokeItemsByType.clear();
		loadedOnceByType.clear();
		jokeFromByType.clear();
		jokeToByType.clear();
	}

	private JokeCache() {
	}
}

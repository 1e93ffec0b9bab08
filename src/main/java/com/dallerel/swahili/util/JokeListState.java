/*
 * Keeps four static maps, keyed by category name, that last for the process: a joke list, a
 * list-row adapter, a full-screen pager adapter and a next-page number. Lists are created on first
 * request and cleared in place, never replaced, so every caller for a category works on the same
 * list object. The adapters and page numbers are only what the setters last stored. The typed
 * wrappers pass one of the eight category constants to the generic methods, and each wrapper
 * family covers a different set of categories, as noted on them.
 */
package com.dallerel.swahili.util;

import android.support.v4.view.PagerAdapter;
import android.widget.ArrayAdapter;

import com.dallerel.swahili.api.Joke;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The joke lists and adapters that the tab fragments and the full-screen viewers share, one of
 * each per category, kept for the app run. The categories are the service's names: text, random,
 * popular, gif, nsfw, latest, posts and search.
 */
public final class JokeListState {

	/**
	 * These match the category names listed on JokeoService.getJokes, plus search, which has its
	 * own call there.
	 */
	public static final String TEXT = "text";
	public static final String RANDOM = "random";
	public static final String POPULAR = "popular";
	public static final String GIF = "gif";
	public static final String NSFW = "nsfw";
	public static final String LATEST = "latest";
	public static final String POSTS = "posts";
	public static final String SEARCH = "search";

	/**
	 * Filled lazily by getJokeItems; once an entry is made, it stays for the process.
	 */
	private static final Map<String, List<Joke>> JOKE_ITEMS = new HashMap<String, List<Joke>>();
	/**
	 * Filled only by the setters; a category that was never set, or was set to null, reads back as
	 * null.
	 */
	private static final Map<String, ArrayAdapter<Joke>> JOKE_ADAPTERS = new HashMap<String, ArrayAdapter<Joke>>();
	private static final Map<String, PagerAdapter> FULL_SCREEN_ADAPTERS = new HashMap<String, PagerAdapter>();
	/** The next page to load, for the lists whose fragments keep no page counter of their own. */
	private static final Map<String, Integer> NEXT_PAGES = new HashMap<String, Integer>();

	private JokeListState() {
	}

	/**
	 * Synchronized so that two first requests for a category cannot each store a different empty
	 * list; every caller gets the same list object.
	 */
	public static synchronized List<Joke> getJokeItems(String category) {
		List<Joke> items = JOKE_ITEMS.get(category);
		if (items == null) {
			items = new ArrayList<Joke>();
			JOKE_ITEMS.put(category, items);
		}
		return items;
	}

	/**
	 * Returns null until a setter stores an adapter; only text, random, popular, gif and nsfw have
	 * setters.
	 */
	public static ArrayAdapter<Joke> getJokeAdapter(String category) {
		return JOKE_ADAPTERS.get(category);
	}

	/** Empties the category's list, so that paging starts again from page 1. */
	public static void resetValues(String category) {
		// Clears in place, so the list stays the object that earlier callers hold; the next-page
		// entry and the adapters are left as they are.
		getJokeItems(category).clear();
	}

	/**
	 * The index of the joke with that id in the category's list; an unknown id gives 0, the first
	 * page.
	 */
	public static int getPositionForJokeId(String category, String jokeId) {
		// A linear scan from the front that returns the first match and skips jokes with a null
		// id. With ids [a, b, c], "c" gives 2, while "z" or a null jokeId gives 0, the same result
		// as a match on the first joke.
		List<Joke> items = getJokeItems(category);
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).id != null && items.get(i).id.equals(jokeId)) {
				return i;
			}
		}
		return 0;
	}

	public static int getNextPage(String category) {
		// A category never set starts at page 1; setNextPage stores the value exactly as given.
		Integer page = NEXT_PAGES.get(category);
		return page == null ? 1 : page;
	}

	public static void setNextPage(String category, int page) {
		NEXT_PAGES.put(category, page);
	}

	/**
	 * Item wrappers cover all eight categories.
	 */
	public static List<Joke> getJokeItemsForText() {
		return getJokeItems(TEXT);
	}

	public static List<Joke> getJokeItemsForRandom() {
		return getJokeItems(RANDOM);
	}

	public static List<Joke> getJokeItemsForPopular() {
		return getJokeItems(POPULAR);
	}

	public static List<Joke> getJokeItemsForGif() {
		return getJokeItems(GIF);
	}

	public static List<Joke> getJokeItemsForNsfw() {
		return getJokeItems(NSFW);
	}

	public static List<Joke> getJokeItemsForLatest() {
		return getJokeItems(LATEST);
	}

	public static List<Joke> getJokeItemsForPosts() {
		return getJokeItems(POSTS);
	}

	public static List<Joke> getJokeItemsForSearch() {
		return getJokeItems(SEARCH);
	}

	/**
	 * Adapter wrappers exist only for text, random, popular, gif and nsfw; latest, posts and
	 * search have none here.
	 */
	public static ArrayAdapter<Joke> getJokeAdapterForText() {
		return JOKE_ADAPTERS.get(TEXT);
	}

	public static ArrayAdapter<Joke> getJokeAdapterForRandom() {
		return JOKE_ADAPTERS.get(RANDOM);
	}

	public static ArrayAdapter<Joke> getJokeAdapterForPopular() {
		return JOKE_ADAPTERS.get(POPULAR);
	}

	public static ArrayAdapter<Joke> getJokeAdapterForGif() {
		return JOKE_ADAPTERS.get(GIF);
	}

	public static ArrayAdapter<Joke> getJokeAdapterForNsfw() {
		return JOKE_ADAPTERS.get(NSFW);
	}

	public static void setJokeAdapterForText(ArrayAdapter<Joke> adapter) {
		JOKE_ADAPTERS.put(TEXT, adapter);
	}

	public static void setJokeAdapterForRandom(ArrayAdapter<Joke> adapter) {
		JOKE_ADAPTERS.put(RANDOM, adapter);
	}

	public static void setJokeAdapterForPopular(ArrayAdapter<Joke> adapter) {
		JOKE_ADAPTERS.put(POPULAR, adapter);
	}

	public static void setJokeAdapterForGif(ArrayAdapter<Joke> adapter) {
		JOKE_ADAPTERS.put(GIF, adapter);
	}

	public static void setJokeAdapterForNsfw(ArrayAdapter<Joke> adapter) {
		JOKE_ADAPTERS.put(NSFW, adapter);
	}

	/**
	 * Reset wrappers cover the same five categories; the others must go through resetValues
	 * directly.
	 */
	public static void resetValuesForText() {
		resetValues(TEXT);
	}

	public static void resetValuesForRandom() {
		resetValues(RANDOM);
	}

	public static void resetValuesForPopular() {
		resetValues(POPULAR);
	}

	public static void resetValuesForGif() {
		resetValues(GIF);
	}

	public static void resetValuesForNsfw() {
		resetValues(NSFW);
	}

	/**
	 * Full-screen pager adapters are kept for latest, nsfw, popular, posts, random and text; gif
	 * and search have no wrapper.
	 */
	public static PagerAdapter getFullScreenJokeViewAdapterForLatest() {
		return FULL_SCREEN_ADAPTERS.get(LATEST);
	}

	public static PagerAdapter getFullScreenJokeViewAdapterForNsfw() {
		return FULL_SCREEN_ADAPTERS.get(NSFW);
	}

	public static PagerAdapter getFullScreenJokeViewAdapterForPopular() {
		return FULL_SCREEN_ADAPTERS.get(POPULAR);
	}

	public static PagerAdapter getFullScreenJokeViewAdapterForPosts() {
		return FULL_SCREEN_ADAPTERS.get(POSTS);
	}

	public static PagerAdapter getFullScreenJokeViewAdapterForRandom() {
		return FULL_SCREEN_ADAPTERS.get(RANDOM);
	}

	public static PagerAdapter getFullScreenJokeViewAdapterForText() {
		return FULL_SCREEN_ADAPTERS.get(TEXT);
	}

	public static void setFullScreenJokeViewAdapterForLatest(PagerAdapter adapter) {
		FULL_SCREEN_ADAPTERS.put(LATEST, adapter);
	}

	public static void setFullScreenJokeViewAdapterForNsfw(PagerAdapter adapter) {
		FULL_SCREEN_ADAPTERS.put(NSFW, adapter);
	}

	public static void setFullScreenJokeViewAdapterForPopular(PagerAdapter adapter) {
		FULL_SCREEN_ADAPTERS.put(POPULAR, adapter);
	}

	public static void setFullScreenJokeViewAdapterForPosts(PagerAdapter adapter) {
		FULL_SCREEN_ADAPTERS.put(POSTS, adapter);
	}

	public static void setFullScreenJokeViewAdapterForRandom(PagerAdapter adapter) {
		FULL_SCREEN_ADAPTERS.put(RANDOM, adapter);
	}

	public static void setFullScreenJokeViewAdapterForText(PagerAdapter adapter) {
		FULL_SCREEN_ADAPTERS.put(TEXT, adapter);
	}

	/**
	 * Position wrappers cover every category except gif.
	 */
	public static int getPositionForJokeIdForLatest(String jokeId) {
		return getPositionForJokeId(LATEST, jokeId);
	}

	public static int getPositionForJokeIdForNsfw(String jokeId) {
		return getPositionForJokeId(NSFW, jokeId);
	}

	public static int getPositionForJokeIdForPopular(String jokeId) {
		return getPositionForJokeId(POPULAR, jokeId);
	}

	public static int getPositionForJokeIdForPosts(String jokeId) {
		return getPositionForJokeId(POSTS, jokeId);
	}

	public static int getPositionForJokeIdForRandom(String jokeId) {
		return getPositionForJokeId(RANDOM, jokeId);
	}

	public static int getPositionForJokeIdForSearch(String jokeId) {
		return getPositionForJokeId(SEARCH, jokeId);
	}

	public static int getPositionForJokeIdForText(String jokeId) {
		return getPositionForJokeId(TEXT, jokeId);
	}
}

/*
 * Drives the landing screen's pager to each of its five joke tabs and checks what each tab's list
 * shows from the jokeo server, along with paging on scroll, refresh, a failed load, row clicks,
 * the back key and the tracker's screen views. openTab signs in and builds one landing screen on
 * first use, then reuses it, so a test that opens two tabs pages within the same activity.
 * fragment and list find a tab by its fragment class rather than by its pager position.
 */
package com.dallerel.swahili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerel.swahili.util.JokeListState;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The five joke tabs of the landing screen, paging from the Jokeo stand-in. */
public class TabsTest extends JokeoAppTest {

	/**
	 * Null until openTab builds it, or until a test builds it directly, as the failed-load test
	 * does.
	 */
	private LandingActivity landing;

	private ListView openTab(int position, Class<? extends Fragment> tab) {
		if (landing == null) {
			signIn("ana@example.com");
			landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
		}
		((ViewPager) landing.findViewById(R.id.landing_pager)).setCurrentItem(position);
		// Right after setCurrentItem the tab's fragment may not exist yet, so it is checked first.
		// Waiting for at least one child row lets callers use getChildAt at once.
		idleUntil(() -> fragment(tab) != null && list(tab).getChildCount() > 0);
		return list(tab);
	}

	private Fragment fragment(Class<? extends Fragment> tab) {
		for (Fragment fragment : landing.getSupportFragmentManager().getFragments()) {
			if (tab.isInstance(fragment)) {
				return fragment;
			}
		}
		return null;
	}

	private ListView list(Class<? extends Fragment> tab) {
		// Every tab uses the same list id, so the lookup starts from the tab's own fragment view
		// rather than from the activity.
		return (ListView) fragment(tab).getView().findViewById(R.id.learnedWordsListView);
	}

	private static String rowTitle(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.joke_title)).getText().toString();
	}

	@Test
	public void textTabShowsItsFirstPage() {
		ListView list = openTab(0, TextFragment.class);
		assertEquals(10, list.getCount());
		assertEquals("Warm-up Season", rowTitle(list, 0));
	}

	@Test
	public void randomTabShowsItsFirstPage() {
		ListView list = openTab(1, RandomFragment.class);
		assertEquals(10, list.getCount());
	}

	@Test
	public void popularTabShowsItsFirstPage() {
		ListView list = openTab(2, PopularFragment.class);
		assertEquals(10, list.getCount());
		assertEquals("Daladala Physics", rowTitle(list, 0));
	}

	@Test
	public void gifTabShowsTitlesAndPictures() {
		ListView list = openTab(3, GifFragment.class);
		assertEquals(4, list.getCount());
		assertEquals("Sleepy Jua", rowTitle(list, 0));
		ImageView picture = (ImageView) list.getChildAt(0).findViewById(R.id.joke_image);
		// The picture arrives after the row, so the test waits for a drawable instead of checking
		// it at once.
		idleUntil(() -> picture.getDrawable() != null);
	}

	@Test
	public void nsfwTabShowsItsFirstPage() {
		ListView list = openTab(4, NsfwFragment.class);
		assertEquals(2, list.getCount());
		assertEquals("Uncle at the Harusi", rowTitle(list, 0));
	}

	@Test
	public void scrollingToTheEndAppendsPagesUntilAnEmptyOneAndRefreshStartsAgain() {
		ListView list = openTab(0, TextFragment.class);
		TextFragment text = (TextFragment) fragment(TextFragment.class);
		// Selecting the last of ten rows loads the next page, which adds six rows for 16 in all.
		// Appending leaves index 0 of the shared text list unchanged.
		list.setSelection(9);
		idleUntil(() -> list.getCount() == 16);
		assertEquals("Warm-up Season", JokeListState.getJokeItemsForText().get(0).title);
		list.setSelection(15);
		// The third page is empty, so lastPageLoaded is set, the count stays at 16 and the
		// progress bar is hidden.
		idleUntil(() -> text.lastPageLoaded && !text.loading);
		assertEquals(16, list.getCount());
		assertEquals(View.GONE, text.progressBar.getVisibility());

		// Refresh starts over from one page of ten. Afterwards pageNumber reads 2 and
		// lastPageLoaded is cleared, so scrolling can load pages again.
		text.onRefresh();
		idleUntil(() -> !text.loading);
		assertEquals(10, list.getCount());
		assertEquals(2, text.pageNumber);
		assertFalse(text.lastPageLoaded);
	}

	@Test
	public void aFailedLoadShowsTheTabsToast() {
		// Stopping the server before the landing screen is built makes the first load fail, and
		// the resulting toast carries the connection error's message.
		jokeo.stop();
		signIn("ana@example.com");
		landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
		idleUntil(() -> latestToast() != null);
		assertEquals("Connection refused", latestToast());
	}

	@Test
	public void aRowOpensItsViewerWithTheJokesIdButAGifRowOpensNone() {
		ListView list = openTab(0, TextFragment.class);
		list.getChildAt(1).performClick();
		Intent viewer = shadowOf(landing).getNextStartedActivity();
		assertEquals(FullScreenJokeViewActivityForText.class.getName(), viewer.getComponent().getClassName());
		assertEquals(JokeListState.getJokeItemsForText().get(1).id, viewer.getStringExtra("id"));

		list = openTab(3, GifFragment.class);
		list.getChildAt(0).performClick();
		assertNull(shadowOf(landing).getNextStartedActivity());
	}

	@Test
	public void backOnATabFinishesTheLandingScreenAndOtherKeysDoNot() {
		openTab(0, TextFragment.class);
		View tab = fragment(TextFragment.class).getView();
		// A non-back key leaves the screen open. Back is sent as a down event and then an up
		// event.
		tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		assertFalse(landing.isFinishing());
		tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(landing.isFinishing());
	}

	@Test
	public void aShownTabSendsItsScreenViewToTheAppTracker() {
		openTab(3, GifFragment.class);
		Tracker tracker = ((R15WordsGoogleAnalytics) landing.getApplication())
				.getTracker(R15WordsGoogleAnalytics.TrackerName.APP_TRACKER);
		boolean sent = false;
		// Only presence is checked: any sent hit whose screen name equals the gif tab's
		// screen-name string passes, whatever its position among the hits.
		for (java.util.Map<String, String> hit : tracker.getSentHits()) {
			sent |= landing.getString(R.string.gif_fragment_screen_name).equals(hit.get(Tracker.SCREEN_NAME));
		}
		assertTrue(sent);
	}
}

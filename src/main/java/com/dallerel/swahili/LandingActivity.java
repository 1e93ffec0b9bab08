/*
 * Sets up the tab pager on creation and handles menu choices. Latest, Posts and search each fetch
 * page 1 from the service and hand it to a ViewerCallback. That callback fills the list the
 * matching full-screen viewer reads and then opens the viewer. Upload only starts its screen. The
 * number of tabs follows the length of the title string array.
 */
package com.dallerel.swahili;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.dallerel.swahili.api.Joke;
import com.dallerel.swahili.api.JokeoApiHolder;
import com.dallerel.swahili.api.JokeoResponse;
import com.dallerel.swahili.util.JokeListState;
import com.dallerel.swahili.util.SwahiliUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Hosts the five joke lists in tabs. Its menu opens the screens that no list opens: the Latest
 * and Posts viewers, a search, and the upload screen.
 */
public class LandingActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_landing);
		((ViewPager) findViewById(R.id.landing_pager)).setAdapter(
				new TabsAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.landing_tabs)));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.landing_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_latest:
			// The viewer opens only when this reply arrives, so a slow reply delays the screen,
			// and a failure leaves the user on the tabs with a toast.
			JokeoApiHolder.getJokeoService().getJokes(JokeListState.LATEST, 1,
					new ViewerCallback(JokeListState.getJokeItemsForLatest(), FullScreenJokeViewActivityForLatest.class, null));
			return true;
		case R.id.action_posts:
			JokeoApiHolder.getJokeoService().getJokes(JokeListState.POSTS, 1,
					new ViewerCallback(JokeListState.getJokeItemsForPosts(), FullScreenJokeViewActivityForPosts.class, null));
			return true;
		case R.id.action_search:
			askForQuery();
			return true;
		case R.id.action_upload:
			startActivity(new Intent(this, UploadFunnyPicActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void askForQuery() {
		// This is the dialog's own text field, read only when the search button is pressed.
		final EditText queryText = new EditText(this);
		new AlertDialog.Builder(this).setTitle(R.string.search).setView(queryText)
				.setNegativeButton("Cancel", null)
				.setPositiveButton(R.string.search, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String query = queryText.getText().toString().trim();
						// After the trim, an empty or whitespace-only query is refused before any
						// request is made.
						if ("".equals(query)) {
							SwahiliUtils.displayToast(LandingActivity.this, "Type something to search for.");
							return;
						}
						JokeoApiHolder.getJokeoService().searchJokes(query, 1,
								new ViewerCallback(JokeListState.getJokeItemsForSearch(), FullScreenJokeViewActivityForSearch.class, query));
					}
				}).show();
	}

	/** Puts the first page it receives into the viewer's list and opens the viewer at its first joke. */
	private class ViewerCallback implements Callback<List<Joke>> {
		/**
		 * This is the viewer's list from JokeListState. success replaces its contents rather than
		 * appending, so the viewer starts with this page alone.
		 */
		private final List<Joke> jokes;
		private final Class<?> viewer;
		/**
		 * It is null for Latest and Posts. Only a search carries a query, which picks the
		 * empty-page message and goes to the viewer as an extra.
		 */
		private final String query;

		ViewerCallback(List<Joke> jokes, Class<?> viewer, String query) {
			this.jokes = jokes;
			this.viewer = viewer;
			this.query = query;
		}

		@Override
		public void success(List<Joke> page, Response response) {
			// An empty page leaves the previous list contents untouched and opens nothing.
			if (page.isEmpty()) {
				SwahiliUtils.displayToast(LandingActivity.this, query != null ? "No jokes found for \"" + query + "\"." : "Nothing here yet.");
				return;
			}
			jokes.clear();
			jokes.addAll(page);
			// The viewer starts at the first joke of the page, found by its id.
			startActivity(new Intent(LandingActivity.this, viewer).putExtra("id", page.get(0).id).putExtra("query", query));
		}

		@Override
		public void failure(RetrofitError error) {
			SwahiliUtils.displayToast(LandingActivity.this, JokeoResponse.messageOf(error));
		}
	}

	private static class TabsAdapter extends FragmentPagerAdapter {
		private final String[] titles;

		TabsAdapter(FragmentManager fragmentManager, String[] titles) {
			super(fragmentManager);
			this.titles = titles;
		}

		/**
		 * Positions 0 to 3 give the text, random, popular and GIF tabs, and every position from 4
		 * on gives a NsfwFragment, so a title array longer than five would repeat that tab.
		 */
		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				return new TextFragment();
			case 1:
				return new RandomFragment();
			case 2:
				return new PopularFragment();
			case 3:
				return new GifFragment();
			default:
				return new NsfwFragment();
			}
		}

		@Override
		public int getCount() {
			// The tab count follows the titles array, so getItem's default case is what covers
			// every position past 3.
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}

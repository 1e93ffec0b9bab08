/*
 * Shows search results one joke per page in a ViewPager, starting at the joke given by the "id"
 * extra. The "query" extra goes to the SearchJokeAdapter along with the search items from
 * JokeListState. Unlike the other full-screen views, the adapter is kept in this activity's own
 * field, not in JokeListState. onDestroy therefore only nulls local fields.
 */
package com.dallerel.swahili;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dallerel.swahili.adapter.SearchJokeAdapter;
import com.dallerel.swahili.util.JokeListState;
import com.dallerel.swahili.util.SwahiliUtils;

public class FullScreenJokeViewActivityForSearch extends Activity {

	private ViewPager pager;
	/**
	 * Held only by this activity and created fresh in every onCreate; no shared holder keeps it.
	 */
	private SearchJokeAdapter adapter;
	private int position = 0;
	
	
	private String jokeId;
					
	private String query=null;
	
	private final String TAG="FullScreenJokeViewActivityForSearch";
	
	String label = null;

	/**
	 * Public with one View argument so that a layout onClick attribute can name it.
	 */
	public void shareButtonClicked(View v) {
		SwahiliUtils.shareButtonClicked(this,v);
	}
	
	public void reportIconClicked(View v) {
		SwahiliUtils.reportIconClicked(this, v);
	}
	
	public void replyImageCliked(View v) {

		SwahiliUtils.replyImageClicked(this, v);

	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_joke_view_for_search);

		// Any exception, including a null extras bundle, is caught, logged and ends onCreate,
		// leaving the pager without an adapter.
		try {
			final Bundle extras = getIntent().getExtras();

			// Handed unchanged to SearchJokeAdapter below, so a launch without "query" gives the
			// adapter null.
			query = extras.getString("query");

			jokeId = extras.getString("id");


						
			adapter = new SearchJokeAdapter(this, JokeListState.getJokeItemsForSearch(), query);
			
			pager = (ViewPager) findViewById(R.id.pager);
			
			position = JokeListState.getPositionForJokeIdForSearch(jokeId);
			
			
			// Must run before setCurrentItem, which ViewPager ignores while it has no adapter or
			// no items.
			pager.setAdapter(adapter);
			
			
			
			// Clamped by ViewPager: with 4 results, 6 shows page 3 and -1 shows page 0.
			pager.setCurrentItem(position);
			
			
		} catch (final Exception e) {
			Log.e(TAG, "Could not show the jokes", e);
			return;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.custom_menu, menu);
	    
		
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Only this activity's fields are cleared here; nothing was stored in JokeListState, so
		// there is nothing shared to release.
		adapter = null;
		pager = null;
		jokeId = null;
		
		position = 0;
		query = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	
	
}

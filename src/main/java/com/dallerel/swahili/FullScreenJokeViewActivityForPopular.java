/*
 * Presents the Popular joke list as full-screen pages in a ViewPager and opens on the joke whose
 * id arrives in the "id" extra. A PopularJokeAdapter2 is built over JokeListState's popular items,
 * kept in JokeListState, and handed to the pager from there; the joke's index then selects the
 * first page. onDestroy clears the shared adapter. Button handlers pass this activity and the
 * clicked view to SwahiliUtils.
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

import com.dallerel.swahili.adapter.PopularJokeAdapter2;
import com.dallerel.swahili.util.JokeListState;
import com.dallerel.swahili.util.SwahiliUtils;

public class FullScreenJokeViewActivityForPopular extends Activity 
{

	private static final String TAG="FullScreenJokeViewActivityForPopular";
	
	
	private ViewPager pager;
	private int position = 0;
	private String jokeId;
	
	
	String label = null;

	/**
	 * Public void with one View argument, which is what a layout onClick reference requires; the
	 * work itself happens in SwahiliUtils.
	 */
	public void shareButtonClicked(View v) {
		SwahiliUtils.shareButtonClicked(this, v);

	}
	
	public void reportIconClicked(View v) {
		SwahiliUtils.reportIconClicked(this, v);
	}

	public void replyImageCliked(View v) {

		SwahiliUtils.replyImageClicked(this, v);

	}
	public void likeImageCliked(View v) {

		SwahiliUtils.likeImageClicked(this, v);

	}	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_joke_view_for_popular);

		// A failure anywhere in setup, such as missing extras, is caught and onCreate simply
		// returns with the bare layout showing.
		try {


			Bundle extras = getIntent().getExtras();

			jokeId = extras.getString("id");

			// The pager takes the adapter from JokeListState rather than from a local, so it has
			// to be stored here before setAdapter runs.
			JokeListState.setFullScreenJokeViewAdapterForPopular(new PopularJokeAdapter2(this, JokeListState.getJokeItemsForPopular()));

			pager = (ViewPager) findViewById(R.id.pager);

			position = JokeListState.getPositionForJokeIdForPopular(jokeId);
			

			// The order matters: ViewPager ignores setCurrentItem when it has no adapter or zero
			// items, so the adapter is set first.
			pager.setAdapter(JokeListState.getFullScreenJokeViewAdapterForPopular());
			
			
			// ViewPager limits the index to the valid range. For 20 items, 25 opens page 19 and -1
			// opens page 0.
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

		pager = null;
		jokeId = null;

		position = 0;

		// Nulls the stored adapter so that JokeListState keeps no reference to the destroyed
		// activity.
		JokeListState.setFullScreenJokeViewAdapterForPopular(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// Choosing settings is swallowed by returning true; anything else goes to super.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}

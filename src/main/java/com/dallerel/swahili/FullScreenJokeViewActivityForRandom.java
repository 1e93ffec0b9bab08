/*
 * Displays the Random joke list one per page in a ViewPager, opened at the joke whose id is in the
 * "id" intent extra. onCreate builds a RandomJokeAdapter over JokeListState's random items, stores
 * it there, sets the stored instance on the pager and moves to the joke's index. onDestroy clears
 * it from the holder. Share, report, reply and like clicks are handed to SwahiliUtils along with
 * this activity.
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

import com.dallerel.swahili.adapter.RandomJokeAdapter;
import com.dallerel.swahili.util.JokeListState;
import com.dallerel.swahili.util.SwahiliUtils;

public class FullScreenJokeViewActivityForRandom extends Activity 
{

	private static final String TAG="FullScreenJokeViewActivityForRandom";
	
	private ViewPager pager;
	
	private int position = 0;
	private String jokeId;
			
	String label = null;

	/**
	 * The single-View public signature is what a layout onClick entry needs. Behaviour lives in
	 * SwahiliUtils.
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
		setContentView(R.layout.activity_full_screen_joke_view_for_random);

		// Exceptions are caught and end onCreate, so a missing extras bundle or id lookup failure
		// leaves an empty pager.
		try {


			Bundle extras = getIntent().getExtras();

			jokeId = extras.getString("id");

			// Created with this activity and kept in JokeListState. The getter call below depends
			// on this assignment having happened.
			JokeListState.setFullScreenJokeViewAdapterForRandom(new RandomJokeAdapter(this, JokeListState.getJokeItemsForRandom()));

			pager = (ViewPager) findViewById(R.id.pager);

			position = JokeListState.getPositionForJokeIdForRandom(jokeId);
			

			// Setting the adapter first is required, because ViewPager ignores setCurrentItem with
			// no adapter or an empty one.
			pager.setAdapter(JokeListState.getFullScreenJokeViewAdapterForRandom());
			
			
			// The index is clamped to 0..count-1, so 12 with 10 items shows page 9 and -1 shows
			// page 0.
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

		// Clears the holder's adapter so it no longer refers to this destroyed activity.
		JokeListState.setFullScreenJokeViewAdapterForRandom(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// Settings is consumed silently; other items are left to the default implementation.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}

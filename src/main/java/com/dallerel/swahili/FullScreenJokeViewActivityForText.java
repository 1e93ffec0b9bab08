/*
 * Shows the text joke list one joke per page in a ViewPager, opened at the joke identified by the
 * intent's "id" extra. onCreate wraps JokeListState's text items in a TextJokeAdapter, stores it
 * in JokeListState, attaches the stored instance to the pager and selects the joke's index.
 * onDestroy clears the shared adapter. Share, report, reply and like buttons forward to
 * SwahiliUtils.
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

import com.dallerel.swahili.adapter.TextJokeAdapter;
import com.dallerel.swahili.util.JokeListState;
import com.dallerel.swahili.util.SwahiliUtils;

public class FullScreenJokeViewActivityForText extends Activity 
{

	private static final String TAG="FullScreenJokeViewActivityForText";
	
	
	private ViewPager pager;
	
	private int position = 0;
	private String jokeId;
	
	
	String label = null;

	/**
	 * Keep this public with exactly one View parameter; that is the signature a layout onClick
	 * attribute resolves.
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
		setContentView(R.layout.activity_full_screen_joke_view_for_text);

		// Caught exceptions, such as a missing extras bundle, make onCreate return with nothing
		// loaded into the pager.
		try {


			Bundle extras = getIntent().getExtras();

			jokeId = extras.getString("id");

			// This adapter is built with this activity, and the pager fetches it back from
			// JokeListState, so this store must precede setAdapter.
			JokeListState.setFullScreenJokeViewAdapterForText(new TextJokeAdapter(this, JokeListState.getJokeItemsForText()));

			
			pager = (ViewPager) findViewById(R.id.pager);

			position = JokeListState.getPositionForJokeIdForText(jokeId);
			

			
			// ViewPager discards setCurrentItem while it lacks an adapter or items, hence this
			// comes first.
			pager.setAdapter(JokeListState.getFullScreenJokeViewAdapterForText());
			

			// Indexes outside the list are clamped. For 6 jokes, 9 opens page 5 and -1 opens page
			// 0.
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

		// Frees the shared slot so that JokeListState stops holding an adapter tied to this
		// finished activity.
		JokeListState.setFullScreenJokeViewAdapterForText(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed with no effect; other items go to the superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}

/*
 * Shows the NSFW joke list one joke per page in a ViewPager, starting at the joke named by the
 * intent's "id" extra. onCreate creates an NsfwJokeAdapter2 over the NSFW items kept in
 * JokeListState, stores it in that shared holder, and then gives the stored instance to the pager.
 * onDestroy releases it again. The share, report, reply and like handlers delegate to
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

import com.dallerel.swahili.adapter.NsfwJokeAdapter2;
import com.dallerel.swahili.util.JokeListState;
import com.dallerel.swahili.util.SwahiliUtils;

public class FullScreenJokeViewActivityForNsfw extends Activity 
{

	private static final String TAG="FullScreenJokeViewActivityForNsfw";
		
	private ViewPager pager;
	private int position = 0;
	private String jokeId;
		
	String label = null;

	/**
	 * Layout click handlers need to be public and take exactly one View, so renaming or changing
	 * this signature breaks any layout that names it.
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
		setContentView(R.layout.activity_full_screen_joke_view_for_nsfw);

		// If anything here throws, for example when getExtras returns no bundle, the method
		// returns and the pager is left empty.
		try {


			Bundle extras = getIntent().getExtras();

			jokeId = extras.getString("id");

			// Store first and read back below. The pager gets the instance held by JokeListState,
			// which is constructed with this activity as its context.
			JokeListState.setFullScreenJokeViewAdapterForNsfw(new NsfwJokeAdapter2(this, JokeListState.getJokeItemsForNsfw()));

			pager = (ViewPager) findViewById(R.id.pager);

			position = JokeListState.getPositionForJokeIdForNsfw(jokeId);
			

			// The adapter must be in place before the page is chosen, since ViewPager drops
			// setCurrentItem calls while it has no adapter or an empty one.
			pager.setAdapter(JokeListState.getFullScreenJokeViewAdapterForNsfw());
			
			
			// Out-of-range indexes are clamped by ViewPager. With 5 items, 7 becomes page 4 and a
			// negative value becomes page 0.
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

		// Drops the shared adapter, which references this activity, once the activity is
		// destroyed.
		JokeListState.setFullScreenJokeViewAdapterForNsfw(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed and does nothing; other items fall through to Activity's
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}

/*
 * Shows the Latest joke list one joke per page in a swipeable ViewPager, opening on the joke whose
 * id comes in the launching intent's "id" extra. onCreate builds a LatestJokeAdapter over the
 * shared list in JokeListState, stores it there, reads it back into the pager and jumps to that
 * joke's index. onDestroy clears the stored adapter. The per-joke buttons forward to SwahiliUtils
 * with this activity.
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

import com.dallerel.swahili.adapter.LatestJokeAdapter;
import com.dallerel.swahili.util.JokeListState;
import com.dallerel.swahili.util.SwahiliUtils;

public class FullScreenJokeViewActivityForLatest extends Activity 
{

	private static final String TAG="FullScreenJokeViewActivityForLatest";
	private ViewPager pager;
	private int position = 0;
	private String jokeId;
	
	
	String label = null;

	/**
	 * Public with a single View parameter, the shape Android needs for a handler named in a layout
	 * onClick attribute, so keep the signature if a layout refers to it.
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
		setContentView(R.layout.activity_full_screen_joke_view_for_latest);

		// Any exception in this block, such as a launch with no extras bundle, is logged and ends
		// onCreate early and leaves the inflated layout with no pages.
		try {


			Bundle extras = getIntent().getExtras();

			jokeId = extras.getString("id");

			// The adapter is built with this activity and stored in JokeListState. The pager reads
			// it back through the getter, so this setter must run first.
			JokeListState.setFullScreenJokeViewAdapterForLatest(new LatestJokeAdapter(this, JokeListState.getJokeItemsForLatest()));

			pager = (ViewPager) findViewById(R.id.pager);

			position = JokeListState.getPositionForJokeIdForLatest(jokeId);
			

			// Attach the adapter before setCurrentItem, because ViewPager ignores a current-item
			// request while it has no adapter or no items.
			pager.setAdapter(JokeListState.getFullScreenJokeViewAdapterForLatest());
			
			
			// ViewPager clamps the index to 0..count-1, so with 10 jokes a position of 12 shows
			// page 9 and -1 shows page 0.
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

		// Clears the shared slot so that JokeListState no longer holds an adapter built with this
		// finished activity.
		JokeListState.setFullScreenJokeViewAdapterForLatest(null);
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

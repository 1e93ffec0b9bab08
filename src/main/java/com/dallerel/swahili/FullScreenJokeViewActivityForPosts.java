/*
 * Pages through the user's posted jokes full screen in a ViewPager, beginning at the joke whose id
 * is passed as the "id" extra. A PostsJokeAdapter over the posts list held by JokeListState is
 * stored in that holder and set on the pager, and the joke's index picks the opening page. Only
 * share, report and reply are handled here; each forwards to SwahiliUtils. onDestroy empties the
 * shared adapter slot.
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

import com.dallerel.swahili.adapter.PostsJokeAdapter;
import com.dallerel.swahili.util.JokeListState;
import com.dallerel.swahili.util.SwahiliUtils;

public class FullScreenJokeViewActivityForPosts extends Activity {

	private ViewPager pager;
	private int position = 0;
	private String jokeId;

	
	private final String TAG="FullScreenJokeViewActivityForPosts";
	
	String label = null;


	/**
	 * Must stay public with a single View parameter for a layout onClick attribute to reach it.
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

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_joke_view_for_posts);

		// If any step fails, such as a null extras bundle, the exception is caught and the
		// activity shows its layout without pages.
		try {

			final Bundle extras = getIntent().getExtras();
			 

				jokeId = extras.getString("id");

				 // The pager reads the adapter back from JokeListState, so storing it here must
				 // come before setAdapter.
				 JokeListState.setFullScreenJokeViewAdapterForPosts(new PostsJokeAdapter(this, JokeListState.getJokeItemsForPosts()));	
				 
			 pager = (ViewPager) findViewById(R.id.pager);
				
				position = JokeListState.getPositionForJokeIdForPosts(jokeId);
				
				
			 // setCurrentItem only takes effect once the pager has an adapter with items, so it
			 // follows this call.
			 pager.setAdapter(JokeListState.getFullScreenJokeViewAdapterForPosts());	
			
			 
				// Out-of-range values are clamped. With 8 posts, 10 selects page 7 and -1 selects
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
		// Removes the shared reference to the adapter, which was built with this activity as its
		// context.
		JokeListState.setFullScreenJokeViewAdapterForPosts(null);
		
		pager = null;
		jokeId = null;

		position = 0;
		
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

/*
 * Shows a swipe-to-refresh list of text jokes whose adapter and item list are held in static
 * JokeListState, so they can outlive a single view of this fragment. onCreateView inflates the
 * layout and may start an interstitial ad. It then wires the refresh listener and calls setupList
 * to bind the shared adapter and a ScrollListener built with this fragment. onRefresh resets the
 * text state and rebinds, and onResume sends an analytics screen hit and routes key events to a
 * KeyListener. The teardown callbacks drop view references and the shared adapter; onDestroy also
 * resets the text state and destroys the ad.
 */
package com.dallerel.swahili;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dallerel.swahili.adapter.LatestJokesAdapter;
import com.dallerel.swahili.util.JokeListState;
import com.dallerel.swahili.util.SwahiliUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class TextFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

	private static final String TAG = "TextFragment";
	

	
	View rootView = null;
	private ListView listView = null;
	/**
	 * Package-visible, like lastPageLoaded and pageNumber, so helpers constructed with this
	 * fragment can reach it; onDestroy, onDestroyView and onDetach all set it back to false.
	 */
	boolean loading = false;
	
	private SwahiliUtils adHelper = new SwahiliUtils();
	
	SwipeRefreshLayout swipeRefresh = null;
	View progressBar = null;
	boolean lastPageLoaded = false;
	
	int pageNumber = 2;
	
	/**
	 * The adapter is created only when JokeListState holds none, so a refresh rebinds the same
	 * adapter and item list rather than building new ones.
	 */
	private void setupList(){
		//populating the list.
		if(JokeListState.getJokeAdapterForText() == null)
			JokeListState.setJokeAdapterForText(new LatestJokesAdapter(getActivity(), R.layout.latest_jokes_list_item_for_text, JokeListState.getJokeItemsForText()));
		
		listView.setAdapter(JokeListState.getJokeAdapterForText());
		
		// Each call installs a new ScrollListener, replacing any one set by an earlier call.
		listView.setOnScrollListener(new ScrollListener(this));
	}
	
	void showToast(final String msg) {
		// The exception is swallowed so a toast requested while getActivity() returns null does
		// not crash the fragment.
		try {
			Toast.makeText(getActivity(), msg,
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The view is not attached to the container here because the fragment manager adds the
		// returned view itself.
		rootView = inflater.inflate(R.layout.textjokes_fragment, container, false);

		// Ad setup has its own try block, so a failure there still lets the list be set up below.
		try{
			String addUnitId = SwahiliUtils.getAddUnitId(getString(R.string.doj_veryfirstpage_interstitial_add_unit), getActivity());
			
			// The interstitial is requested only when the looked-up ad unit id is non-null and not
			// blank.
			if((addUnitId != null) && !"".equals(addUnitId.trim()))
				adHelper.veryFirstPageInterstitialAd(getActivity(), (RelativeLayout) rootView.findViewById(R.id.learned_words_activity_id), addUnitId);
			
		}catch (Exception e) {
		}
		
		try {
			listView = (ListView) rootView.findViewById(R.id.learnedWordsListView);
			progressBar = rootView.findViewById(R.id.progressBar1);
			swipeRefresh = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_container);
			
			swipeRefresh.setOnRefreshListener(this);
			// These four colours are passed to the swipe indicator for its refresh animation.
			swipeRefresh.setColorScheme(android.R.color.holo_blue_bright,
	                android.R.color.holo_green_light,
	                android.R.color.holo_orange_light,
	                android.R.color.holo_red_light);
		
			// If any lookup above fails, the exception is swallowed and the inflated view is still
			// returned, possibly without a bound list.
			setupList();
			
		} catch (Exception e) {
		}
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		try {
			// Calls on the ad helper are guarded because it may fail; onDestroy later sets the
			// helper to null.
			adHelper.destroyAdView();
		} catch (Exception e) {
		}
		
		listView = null;
		lastPageLoaded = false;
		progressBar = null;
		swipeRefresh = null;
		loading = false;
		// Dropping the shared adapter makes the next setupList build a new one with the activity
		// current at that time.
		JokeListState.setJokeAdapterForText(null);
		// Only onDestroy and onRefresh reset the text state; onDestroyView and onDetach only drop
		// the adapter, so the item state survives a view rebuild.
		JokeListState.resetValuesForText();
		adHelper = null;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		listView = null;
		lastPageLoaded = false;
		progressBar = null;
		swipeRefresh = null;
		loading = false;
		JokeListState.setJokeAdapterForText(null);
		
		rootView = null;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		listView = null;
		lastPageLoaded = false;
		progressBar = null;
		swipeRefresh = null;
		loading = false;
		JokeListState.setJokeAdapterForText(null);
		
		rootView = null;
	}
	
	

	@Override
	public void onPause() {
		super.onPause();
		try {
			adHelper.pauseAdView();
		} catch (Exception e) {
		}
	}

	/**
	 * This method resets the stored state and rebinds the list; lastPageLoaded is cleared so more
	 * pages can be requested again.
	 */
	@Override
	public void onRefresh() {
		//reset the values and load the fresh things.
		JokeListState.resetValuesForText();
		lastPageLoaded = false;
		setupList();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try {
			adHelper.resumeAdView();
		} catch (Exception e) {
		}
		
		try{
			// Get tracker.
			Tracker tracker = ((R15WordsGoogleAnalytics)getActivity().getApplication()).getTracker(R15WordsGoogleAnalytics.TrackerName.APP_TRACKER);
			// Set screen name.
			tracker.setScreenName(getString(R.string.text_fragment_screen_name));
			// The screen name set on the tracker just before is sent with this app-view hit.
			tracker.send(new HitBuilders.AppViewBuilder().build());
	
			View layout = getView();
			
			
			// The root view must be focusable and focused to receive key events through the
			// listener set below.
			layout.setFocusableInTouchMode(true);
			layout.requestFocus();
	
			layout.setOnKeyListener(new KeyListener(this));
			
		}catch (Exception e) {
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
}

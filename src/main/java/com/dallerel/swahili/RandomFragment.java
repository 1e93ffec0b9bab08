/*
 * Shows random jokes in a list with pull-to-refresh and a scroll listener. The adapter and its
 * items are kept in static JokeListState, so they outlive any single view of this fragment. An
 * SwahiliUtils instance shows an interstitial ad and is paused, resumed and destroyed along with
 * the fragment. onResume sends an analytics screen view and gives the root view focus for a key
 * listener.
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

import com.dallerel.swahili.adapter.JokeListAdapter;
import com.dallerel.swahili.util.JokeListState;
import com.dallerel.swahili.util.SwahiliUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class RandomFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


	private static final String LOG_TAG = "RandomFragment";

	private ListView jokeListView;

	View progressView;
	SwipeRefreshLayout swipeRefreshLayout;
	boolean isLoading = false;
	/**
	 * Set to null in onDestroy; later ad calls run inside try blocks.
	 */
	private SwahiliUtils adHelper = new SwahiliUtils();
	boolean lastPageLoaded = false;
	View rootView = null;
	private static final int REQUEST_CODE = 1;

	/**
	 * A shared adapter is created only when none exists, bound to the static random item list.
	 * Each call attaches it to the current list view. After a refresh the existing adapter is
	 * reused.
	 */
	private void setupListAdapter() {

		if (JokeListState.getJokeAdapterForRandom() == null) {
			JokeListState.setJokeAdapterForRandom(new JokeListAdapter(
					getActivity(), R.layout.latest_jokes_list_item_for_random, JokeListState.getJokeItemsForRandom()));
		}

		jokeListView.setAdapter(JokeListState.getJokeAdapterForRandom());
		jokeListView.setOnScrollListener(new JokeScrollListener(this));
	}

	void showToast(final String message) {
		try {
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		} catch (Exception ex) {
			//Forget it.
		}
	}

	/**
	 * Overrides without calling super, so results sent to this fragment are dropped.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Not used
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.randomjokes_fragment,
				container, false);
		try {

			String addUnitId = SwahiliUtils.getAddUnitId(getString(R.string.doj_veryfirstpage_interstitial_add_unit), this.getActivity());
			// The ad is shown only when the resolved unit id is non-null and non-blank.
			if(addUnitId != null && !"".equals(addUnitId.trim()))
				adHelper.veryFirstPageInterstitialAd(getActivity(), (RelativeLayout) rootView.findViewById(R.id.learned_words_activity_id), addUnitId);
		} catch(Exception ex) {
			//Forget it.
		}
		try {
			jokeListView = (ListView) rootView
					.findViewById(R.id.learnedWordsListView);
			progressView = rootView.findViewById(R.id.progressBar1);
			swipeRefreshLayout = (SwipeRefreshLayout) rootView
					.findViewById(R.id.swipe_container);
			swipeRefreshLayout.setOnRefreshListener(this);
			swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright,
					android.R.color.holo_green_light,
					android.R.color.holo_orange_light,
					android.R.color.holo_red_light);
			// Must run after jokeListView is found; a missing list view throws here and the catch
			// absorbs it.
			setupListAdapter();
		} catch (Exception ex) {
			//Forget it.
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			adHelper.destroyAdView();	
		} catch(Exception ex) {
			//forget
		}
		jokeListView = null;
		lastPageLoaded = false;
		progressView = null;
		swipeRefreshLayout = null;
		isLoading = false;
		// Only onDestroy also resets the shared random state, so the next creation starts empty.
		// onDestroyView and onDetach drop only the adapter, so the items survive and a new adapter
		// is built over them.
		JokeListState.setJokeAdapterForRandom(null);		
		JokeListState.resetValuesForRandom();
		adHelper = null;	
	}

	@Override 
	public void onDestroyView(){
		super.onDestroyView();
		jokeListView = null;
		lastPageLoaded = false;
		progressView = null;
		swipeRefreshLayout = null;
		isLoading = false;
		JokeListState.setJokeAdapterForRandom(null);
		rootView = null;
	}
	@Override 
	public void onDetach() {
		super.onDetach();
		jokeListView = null;
		lastPageLoaded = false;
		progressView = null;
		swipeRefreshLayout = null;
		isLoading = false;
		JokeListState.setJokeAdapterForRandom(null);
		rootView = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			adHelper.pauseAdView();			
		} catch(Exception ex) {
			//Forget it.
		}
	}



	
	@Override
	public void onRefresh() {
		// Resets the shared random state, then reattaches the existing adapter.
		JokeListState.resetValuesForRandom();
		lastPageLoaded = false;
		setupListAdapter();
	}

	@Override
	public void onResume() {
		super.onResume();		
		try {		
			adHelper.resumeAdView();
		} catch(Exception e) {
			//Forget it.
		}
		try {
			// Assumes the application is R15WordsGoogleAnalytics; a failed cast skips the tracking
			// and the key listener.
			Tracker t = ((R15WordsGoogleAnalytics) this.getActivity().getApplication()).getTracker(
					R15WordsGoogleAnalytics.TrackerName.APP_TRACKER);
			t.setScreenName(getString(R.string.random_fragment_screen_name));
			t.send(new HitBuilders.AppViewBuilder().build());

			View rootView = getView();
			// The view must be focusable in touch mode and hold focus, or the key listener
			// receives no key events.
			rootView.setFocusableInTouchMode(true);
			rootView.requestFocus();
			rootView.setOnKeyListener(new FragmentKeyListener(this));
		} catch (Exception ex) {
			//Forget it.
		} 

	}

	@Override
	public void onStart() {
		super.onStart();
	}

}

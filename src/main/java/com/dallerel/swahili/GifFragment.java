/*
 * Shows GIF jokes in a ListView inside a pull-to-refresh container, with an interstitial ad and an
 * analytics screen hit. The list adapter lives in JokeListState so it outlives one view. setupList
 * reuses that adapter or creates a GifJokeAdapter over the shared GIF items, then attaches a
 * GifScrollListener given this fragment. A refresh resets the shared GIF values and runs setupList
 * again. Lifecycle callbacks pause, resume and destroy the ad through the SwahiliUtils instance,
 * and clear the stored adapter whenever the view or fragment goes away.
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

import com.dallerel.swahili.adapter.GifJokeAdapter;
import com.dallerel.swahili.util.JokeListState;
import com.dallerel.swahili.util.SwahiliUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GifFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	private static final String TAG = "GifFragment";
	
	/**
	 * Static, so every GifFragment instance shares one value and it survives beyond any single
	 * fragment.
	 */
	static int pageIndex = 1;

	private ListView listView;
	
	View progressBar;
	SwipeRefreshLayout swipeContainer;


	
	boolean loading = false;

	private SwahiliUtils appHelper = new SwahiliUtils();
	
	
	boolean lastPageLoaded = false;

	public GifFragment() {

	}

	View rootView = null;

	int numColumns = 2;

	void showToast(String message) {
		try {

			Toast toast = Toast.makeText(getActivity(), message,
					Toast.LENGTH_SHORT);
			toast.show();
		} catch (Exception e) {
		}
	}
	

	private void setupList() {
		// An adapter still in JokeListState is reused with its items. A new one is made only after
		// the slot has been cleared, for example by onDestroyView.
		if(JokeListState.getJokeAdapterForGif() == null)
		{	
			JokeListState.setJokeAdapterForGif(new GifJokeAdapter(getActivity(), R.layout.latest_jokes_list_item_for_gif, JokeListState.getJokeItemsForGif()));
		}	
		
		listView.setAdapter(JokeListState.getJokeAdapterForGif());
		// Each call installs a new listener in place of the old one, so repeated refreshes leave
		// exactly one attached.
		listView.setOnScrollListener(new GifScrollListener(this));
		
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater
				.inflate(R.layout.gifjokes_fragment, container, false);

		try {
			// interstitial ad
			String addUnitId = SwahiliUtils.getAddUnitId(
					getString(R.string.doj_veryfirstpage_interstitial_add_unit),
					getActivity());

			// The ad is requested only when the unit id is non-blank. Errors here are ignored so
			// that the list setup below still runs.
			if (addUnitId != null && !"".equals(addUnitId.trim())) {
				appHelper.veryFirstPageInterstitialAd(getActivity(),
						(RelativeLayout) rootView
								.findViewById(R.id.learned_words_activity_id),
						addUnitId);
			}
		} catch (Exception e) {

		}

		

		try {
			// get the id of the list view
			listView = (ListView) rootView.findViewById(R.id.learnedWordsListView);
			
			progressBar = rootView.findViewById(R.id.progressBar1);
			swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
			// Makes a pull-down gesture call this fragment's onRefresh.
			swipeContainer.setOnRefreshListener(this);

			swipeContainer.setColorScheme(android.R.color.holo_blue_bright,
					android.R.color.holo_green_light,
					android.R.color.holo_orange_light,
					android.R.color.holo_red_light);

			// Runs only after every lookup above succeeded. If one throws, the list stays unset,
			// but rootView is still returned.
			setupList();

		} catch (Exception e) {

		}

		return rootView;
	}

	

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		try
		{	
			// This call must stay ahead of the line that nulls appHelper at the end of this
			// method.
			appHelper.destroyAdView();
		}
		catch(Exception e)
		{
			
		}	
		
		listView = null;
		lastPageLoaded = false;
		progressBar = null;
		swipeContainer = null;
		loading = false;
		JokeListState.setJokeAdapterForGif(null);
		
		// Beyond what onDestroyView does, this also resets the shared GIF values through
		// JokeListState.
		JokeListState.resetValuesForGif();
		appHelper = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		
		listView = null;
		lastPageLoaded = false;
		progressBar = null;
		swipeContainer = null;
		loading = false;
		// Clearing the stored adapter makes the next onCreateView build a new GifJokeAdapter with
		// the current activity instead of reusing this one.
		JokeListState.setJokeAdapterForGif(null);
		
		rootView = null;	
	}

	@Override
	public void onDetach() 
	{
		super.onDetach();
		
		
		listView = null;
		lastPageLoaded = false;
		progressBar = null;
		swipeContainer = null;
		loading = false;
       	JokeListState.setJokeAdapterForGif(null);
		
		rootView = null;
		
	}

	@Override
	public void onPause()

	{
		super.onPause();
		try
		{	
			appHelper.pauseAdView();
		}
		catch(Exception e)
		{
			
		}	
	}

	

	@Override
	public void onRefresh() 
	{
		// The adapter is not cleared here, so setupList reattaches the existing adapter after the
		// shared values are reset.
		JokeListState.resetValuesForGif();
		lastPageLoaded = false;
		setupList();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		
		try
		{	
			appHelper.resumeAdView();
		}
		catch(Exception e)
		{
			
		}
		
		try 
		{
			// The cast assumes the application class is R15WordsGoogleAnalytics. If this block
			// throws, the rest of it is skipped, including the key listener registration.
			R15WordsGoogleAnalytics application = (R15WordsGoogleAnalytics) getActivity().getApplication();
			   Tracker mTracker = application.getTracker(R15WordsGoogleAnalytics.TrackerName.APP_TRACKER);
				mTracker.setScreenName(getString(R.string.gif_fragment_screen_name));
				mTracker.send(new HitBuilders.AppViewBuilder().build());
				
				View view = getView();
				// The view must be focusable and focused for its OnKeyListener to get key events.
				// A new GifKeyListener is set on every resume.
				view.setFocusableInTouchMode(true);
				view.requestFocus();
				view.setOnKeyListener(new GifKeyListener(this));
			
		} 
		catch (Exception exception) 
		{
			
		}	
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}
	

}

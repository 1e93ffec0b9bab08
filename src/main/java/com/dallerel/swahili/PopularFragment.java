/*
 * Shows the popular joke list in a pull-to-refresh ListView, with an interstitial ad when the view
 * is created and a screen-view hit on resume. The adapter is held in JokeListState, so it outlives
 * a single view: setupAdapter reuses it, and onDestroyView, onDetach and onDestroy clear it.
 * PopularScrollListener and PopularKeyListener are handed this fragment. adUtils follows the
 * lifecycle through pause, resume and destroy, and is dropped in onDestroy.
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

import com.dallerel.swahili.adapter.PopularJokeAdapter;
import com.dallerel.swahili.util.JokeListState;
import com.dallerel.swahili.util.SwahiliUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class PopularFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {

	private static final String TAG = PopularFragment.class.getSimpleName();
	
	View progressBar;
	
	SwipeRefreshLayout swipeRefreshLayout;
	
	private ListView listView = null;
	
    boolean loading = false;
    
    private SwahiliUtils adUtils = new SwahiliUtils();
    
    boolean lastPageLoaded = false;
    
    View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	// The fragment manager attaches the returned view itself, so the layout is inflated with
    	// attachToRoot false.
    	rootView = 
                inflater.inflate(R.layout.popularjokes_fragment, container, false);
        
        // Kept in a separate try so an ad failure cannot prevent the list setup below; a null or
        // whitespace-only unit id means no ad is requested.
        try{
			String addUnitId = SwahiliUtils.getAddUnitId(getString(R.string.doj_veryfirstpage_interstitial_add_unit), getActivity());
			
			if ((addUnitId == null) || ("".equals(addUnitId.trim()) )){
				
			} else {
				adUtils.veryFirstPageInterstitialAd(getActivity(), (RelativeLayout) rootView.findViewById(R.id.learned_words_activity_id), addUnitId);	
			}
		} catch (Exception ex){
			
		}
        
        // If any lookup or cast here throws, the rest is skipped, yet rootView is still returned,
        // leaving a screen with no adapter or refresh listener.
        try{
        	listView = (ListView) rootView.findViewById(R.id.learnedWordsListView);
        	
            progressBar = rootView.findViewById(R.id.progressBar1);
            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
            // Pull-to-refresh gestures are routed to onRefresh below.
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            
            setupAdapter();
        } catch (Exception ex){
        }
        
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    
    /**
     * Creates the popular-list adapter over JokeListState's shared item list only when none is
     * cached; otherwise the existing adapter and its items are reused. Requires listView to have
     * been found in onCreateView.
     */
    private void setupAdapter(){
    	if(JokeListState.getJokeAdapterForPopular() == null){
			JokeListState.setJokeAdapterForPopular(new PopularJokeAdapter(getActivity(), R.layout.latest_jokes_list_item_for_popular, 
					JokeListState.getJokeItemsForPopular()));
		 }
        listView.setAdapter(JokeListState.getJokeAdapterForPopular());
		// A fresh scroll listener replaces the previous one each time this runs, including on
		// every refresh.
		listView.setOnScrollListener(new PopularScrollListener(
				this));
    }

    void showToast(String message){
    	try{
    		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    	} catch (Exception ex){
    		
    	}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the ad view while adUtils is still set, then clears the shared adapter and
        // resets the popular values in JokeListState so a new fragment starts from cleared state.
        try{
        	adUtils.destroyAdView();
        } catch (Exception ex){
        	
        }
        
        listView = null;
		lastPageLoaded = false;
        progressBar = null;
        swipeRefreshLayout = null;
        loading = false;
        JokeListState.setJokeAdapterForPopular(null);
        JokeListState.resetValuesForPopular();
        adUtils = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        // Clears view references and the shared adapter, which holds this activity as its context.
        // The next onCreateView creates a new adapter, while the popular values in JokeListState
        // stay as they were.
        listView = null;
		lastPageLoaded = false;
        progressBar = null;
        swipeRefreshLayout = null;
        loading = false;
        JokeListState.setJokeAdapterForPopular(null);
        // Releases the inflated hierarchy held by this field.
        rootView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        
        // Repeats the onDestroyView clearing; assigning null or false a second time changes
        // nothing.
        listView = null;
		lastPageLoaded = false;
        progressBar = null;
        swipeRefreshLayout = null;
        loading = false;
        JokeListState.setJokeAdapterForPopular(null);
        rootView = null;
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
	public void onPause() {
		super.onPause();
		try{
			adUtils.pauseAdView();
		} catch(Exception ex){
			
		}
	}
    
    @Override
	public void onRefresh() {
		// Resets the popular values and lastPageLoaded, then calls setupAdapter, which keeps the
		// cached adapter when it is still set.
		JokeListState.resetValuesForPopular();
		lastPageLoaded = false;
		setupAdapter();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
        try{
    		adUtils.resumeAdView();	
    	} catch (Exception ex){
    	}

    	// Depends on the application being R15WordsGoogleAnalytics. A failed cast, or a null view
    	// from getView, is caught and skips the key-listener setup as well.
    	try{
			// Get tracker.
			  Tracker t = ((R15WordsGoogleAnalytics) this.getActivity().getApplication()).getTracker(
			      R15WordsGoogleAnalytics.TrackerName.APP_TRACKER);
			  // Set screen name.
			  t.setScreenName(getString(R.string.popular_fragment_screen_name));
	
			  // Send a screen view.
			  t.send(new HitBuilders.AppViewBuilder().build());

			  // Listen for key presses on the fragment's view
	          View v = this.getView();
	          // Focus in touch mode lets the root view receive hardware key events, which the
	          // listener handles with this fragment.
	          v.setFocusableInTouchMode(true);
	          v.requestFocus();
	          v.setOnKeyListener(new PopularKeyListener(this));
    	} catch (Exception ex){}
    }

}

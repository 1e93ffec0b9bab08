/*
 * Shows the NSFW joke list in a pull-to-refresh ListView, loads an interstitial ad when the view
 * is created, and sends a screen-view hit on resume. The list adapter is held in JokeListState,
 * not in the fragment. setupAdapter reuses that adapter when one exists, and the teardown
 * callbacks clear it so the next view builds a fresh one. NsfwScrollListener and NsfwKeyListener
 * are given this fragment, and adUtils is paused, resumed and destroyed along with the fragment
 * lifecycle.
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

import com.dallerel.swahili.adapter.NsfwJokeAdapter;
import com.dallerel.swahili.util.JokeListState;
import com.dallerel.swahili.util.SwahiliUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class NsfwFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {
	
	private static final String TAG = NsfwFragment.class.getSimpleName();
	
	View progressBar;
	
	SwipeRefreshLayout swipeRefreshLayout;
	
	private ListView listView = null;
	
    boolean loading = false;
    
    private SwahiliUtils adUtils = new SwahiliUtils();
    
    boolean lastPageLoaded = false;
    
    View rootView = null;
    
    
    int pageNumber = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	// attachToRoot is false because the fragment manager adds the returned view to the
    	// container itself.
    	rootView = 
                inflater.inflate(R.layout.nsfwjokes_fragment, container, false);
        
        // The ad step has its own try, so an ad failure never stops the list wiring below; a null
        // or blank unit id skips the ad entirely.
        try{
			String addUnitId = SwahiliUtils.getAddUnitId(getString(R.string.doj_veryfirstpage_interstitial_add_unit), getActivity());
			
			if ((addUnitId == null) || ("".equals(addUnitId.trim()) )){
				
			} else {
				adUtils.veryFirstPageInterstitialAd(getActivity(), (RelativeLayout) rootView.findViewById(R.id.learned_words_activity_id), addUnitId);	
			}
		} catch (Exception ex){
			
		}
        
        // Any exception here stops the remaining wiring, but the inflated view is still returned,
        // so the screen appears without a bound list or refresh listener.
        try{
        	listView = (ListView) rootView.findViewById(R.id.learnedWordsListView);
        	
            progressBar = rootView.findViewById(R.id.progressBar1);
            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
            // A pull gesture on the container calls onRefresh on this fragment.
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
     * Builds an adapter over JokeListState's NSFW item list only when none is cached, so a refresh
     * reuses the same adapter and items. listView must already be bound, or setAdapter throws.
     */
    private void setupAdapter(){
    	if(JokeListState.getJokeAdapterForNsfw() == null){
			JokeListState.setJokeAdapterForNsfw(new NsfwJokeAdapter(getActivity(), R.layout.latest_jokes_list_item_for_nsfw, 
					JokeListState.getJokeItemsForNsfw()));
		 }
        listView.setAdapter(JokeListState.getJokeAdapterForNsfw());
		// Each call attaches a new scroll listener, which replaces any earlier one on this
		// ListView.
		listView.setOnScrollListener(new NsfwScrollListener(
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
        // The ad view is destroyed before adUtils is set to null. The shared adapter and the NSFW
        // values are then reset, so a later instance starts from cleared state.
        try{
        	adUtils.destroyAdView();
        } catch (Exception ex){
        	
        }
        
        listView = null;
		lastPageLoaded = false;
        progressBar = null;
        swipeRefreshLayout = null;
        loading = false;
        JokeListState.setJokeAdapterForNsfw(null);
        JokeListState.resetValuesForNsfw();
        adUtils = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        // The shared adapter was built with this activity as its context, so it is cleared here
        // and rebuilt by the next onCreateView. The item values in JokeListState are kept.
        listView = null;
		lastPageLoaded = false;
        progressBar = null;
        swipeRefreshLayout = null;
        loading = false;
        JokeListState.setJokeAdapterForNsfw(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        
        // These are the same assignments as in onDestroyView. Setting them again after that call
        // has no further effect.
        listView = null;
		lastPageLoaded = false;
        progressBar = null;
        swipeRefreshLayout = null;
        loading = false;
        JokeListState.setJokeAdapterForNsfw(null);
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
		// Resets the NSFW values first and then re-runs setupAdapter, which keeps the cached
		// adapter if one is still set.
		JokeListState.resetValuesForNsfw();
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

    	// The cast requires the application to be R15WordsGoogleAnalytics. Any exception,
    	// including a null getView, skips the rest of this block, key listener included.
    	try{
			// Get tracker.
			  Tracker t = ((R15WordsGoogleAnalytics) this.getActivity().getApplication()).getTracker(
			      R15WordsGoogleAnalytics.TrackerName.APP_TRACKER);
			  // Set screen name.
			  t.setScreenName(getString(R.string.nsfw_fragment_screen_name));
	
			  // Send a screen view.
			  t.send(new HitBuilders.AppViewBuilder().build());

			  // Listen for key presses on the fragment's view
	          View v = this.getView();
	          // The view is made focusable in touch mode and takes focus so it can receive key
	          // events for the listener.
	          v.setFocusableInTouchMode(true);
	          v.requestFocus();
	          v.setOnKeyListener(new NsfwKeyListener(this));
    	} catch (Exception ex){}
    }

}

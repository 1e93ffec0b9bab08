/*
 * Application subclass that provides Google Analytics trackers by name, creating each one on its
 * first request and caching it in trackers so later callers share that instance.
 */
package com.dallerel.swahili;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class R15WordsGoogleAnalytics extends Application {
	private static final String TRACKER_ID = "UA-00000000-0";
	public static int instanceCount = 0;
	  HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Enumeration of the trackers used by the app.
	 */
	public enum TrackerName {
		  APP_TRACKER,
		  GLOBAL_TRACKER,
		  ECOMMERCE_TRACKER,
		}
	  
	  /**
	   * Gets the {@link Tracker} for this {@link Application}.
	   * @param trackerName name of the tracker to get.
	   * @return tracker.
	   */
	  public synchronized Tracker getTracker(TrackerName trackerName) {
		     // The method is synchronized so the check-then-put on the HashMap runs as one step
		     // for concurrent callers.
		     if (!trackers.containsKey(trackerName)) {

		      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		      Tracker t;
		      // APP_TRACKER is built from TRACKER_ID; GLOBAL_TRACKER and the rest come from XML
		      // configuration.
		      if(trackerName == TrackerName.APP_TRACKER){
		    	  t = analytics.newTracker(TRACKER_ID);
		      }
		      else if(trackerName == TrackerName.GLOBAL_TRACKER){
		    	  t = analytics.newTracker(R.xml.global_tracker);
		      }
		      else {
		    	  // ECOMMERCE_TRACKER and a null name both fall through here; a null name is then
		    	  // cached under the null key.
		    	  t = analytics.newTracker(R.xml.ecommerce_tracker);
		      }
		      trackers.put(trackerName, t);

		    }
		    return trackers.get(trackerName);
		  }
	}

/*
 * Stand-in for Google Analytics' Tracker: keeps each hit it is sent, with the screen name set at
 * that time, where tests can read them.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	public static final String SCREEN_NAME = "&cd";

	private String screenName;
	private final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public synchronized void send(Map<String, String> hit) {
		Map<String, String> kept = new HashMap<String, String>(hit);
		kept.put(SCREEN_NAME, screenName);
		sentHits.add(kept);
	}

	public synchronized List<Map<String, String>> getSentHits() {
		return new ArrayList<Map<String, String>>(sentHits);
	}
}

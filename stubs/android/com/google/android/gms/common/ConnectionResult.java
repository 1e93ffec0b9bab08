/*
 * Stand-in for Google Play services' ConnectionResult: the outcome a GoogleApiClient reports to
 * its OnConnectionFailedListeners. Nothing here can resolve a failure, so hasResolution is
 * false and startResolutionForResult throws.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {

	public static final int SUCCESS = 0;

	public boolean hasResolution() {
		return false;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		throw new IntentSender.SendIntentException("There is no resolution to start.");
	}
}

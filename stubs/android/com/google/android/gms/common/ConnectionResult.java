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
	public static final int SIGN_IN_FAILED = 17;

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public boolean hasResolution() {
		return false;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		throw new IntentSender.SendIntentException("There is no resolution to start.");
	}
}

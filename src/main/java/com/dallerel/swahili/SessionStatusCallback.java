/*
 * Watches the Facebook session opened at login and reacts only to an error. It clears the started
 * flag, so a later user-info callback is ignored, then brings back the login form and shows a
 * toast.
 */
package com.dallerel.swahili;

import com.dallerel.swahili.util.SwahiliUtils;
import com.facebook.Session;
import com.facebook.SessionState;

/** A Facebook session that fails to open brings the login form back. */
class SessionStatusCallback implements Session.StatusCallback {

	private final R15wordsLogin activity;

	SessionStatusCallback(R15wordsLogin activity) {
		this.activity = activity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (exception != null) {
			activity.isFBCallStarted = false;
			activity.showLoginForm();
			SwahiliUtils.displayToast(activity, activity.getString(R.string.failed_to_get_details_from_facebook));
		}
	}
}

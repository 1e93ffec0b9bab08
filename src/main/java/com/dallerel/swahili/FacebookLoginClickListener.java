/*
 * Starts a Facebook login from the login screen's button.
 */
package com.dallerel.swahili;

import android.view.View;

import com.facebook.Session;

/** Opens a Facebook session for the login screen's read permissions. */
class FacebookLoginClickListener implements View.OnClickListener {

	private final R15wordsLogin activity;

	FacebookLoginClickListener(R15wordsLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This is set before the session opens so that UserInfoChangedCallback accepts the user it
		// later gets; SessionStatusCallback clears it on an error.
		activity.isFBCallStarted = true;
		activity.showLoginProgress();
		Session.openActiveSession(activity, true, R15wordsLogin.facebookReadPermissions, activity.callback);
	}
}

package com.dallerel.swahili;

import android.view.View;

import com.dallerel.swahili.util.SwahiliUtils;

/**
 * Connects the login screen's Google client; R15wordsLogin's connection callbacks do the rest.
 * Without a client there is nothing to connect, and the user is told so.
 */
class GoogleLoginClickListener implements View.OnClickListener {

	private final R15wordsLogin activity;

	GoogleLoginClickListener(R15wordsLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.googleApiClient == null) {
			SwahiliUtils.displayToast(activity, activity.getString(R.string.user_is_on_connection_failed));
			return;
		}
		activity.isConnectionCallStarted = true;
		activity.showLoginProgress();
		activity.googleApiClient.connect();
	}
}

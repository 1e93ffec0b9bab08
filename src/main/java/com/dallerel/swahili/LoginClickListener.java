package com.dallerel.swahili;

import android.view.View;

import com.dallerel.swahili.api.JokeoApiHolder;
import com.dallerel.swahili.util.SwahiliUtils;

/** Logs in with the email and password of the form, once they pass the form's checks. */
class LoginClickListener implements View.OnClickListener {

	private final R15wordsLogin activity;

	LoginClickListener(R15wordsLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.validateInputs()) {
			return;
		}
		activity.showLoginProgress();
		SwahiliUtils.storeSignInType(activity.getString(R.string.registration_type_email), activity);
		JokeoApiHolder.getJokeoService().loginUser(activity.emailEditText.getText().toString().trim(),
				activity.passwordEditText.getText().toString(), new RegisterUserCallback(activity));
	}
}

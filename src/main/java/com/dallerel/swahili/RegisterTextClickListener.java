/*
 * Checks the form, shows progress and stores email as the sign-in type. It then builds the
 * registration data and passes it to the activity's registerUser.
 */
package com.dallerel.swahili;

import android.view.View;

import com.dallerel.swahili.util.SwahiliUtils;

import org.json.JSONException;

/** Registers a new email account with the email and password of the form. */
class RegisterTextClickListener implements View.OnClickListener {

	private final R15wordsLogin activity;

	RegisterTextClickListener(R15wordsLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.validateInputs()) {
			return;
		}
		activity.showLoginProgress();
		String email = activity.emailEditText.getText().toString().trim();
		String type = activity.getString(R.string.registration_type_email);
		SwahiliUtils.storeSignInType(type, activity);
		try {
			// The user name is the text before the first @ sign, or the whole email when it has
			// none. The nulls stand in for the profile fields that UserInfoChangedCallback fills
			// from the Facebook user.
			activity.registerUser(SwahiliUtils.getId4UserRegistration(email.split("@")[0], email,
					activity.passwordEditText.getText().toString(), type, null, null, null, null, null, null, null, activity));
		} catch (JSONException e) {
			// If building the data fails, the form replaces the progress before the toast.
			activity.showLoginForm();
			SwahiliUtils.displayToast(activity, activity.getString(R.string.registration_failed_error));
		}
	}
}

package com.dallerel.swahili;

import com.dallerel.swahili.util.SwahiliUtils;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

/**
 * Receives the Facebook user once a login started here has opened a session: a verified user is
 * registered with the Facebook type, an unverified one is told so and logged out.
 */
class UserInfoChangedCallback implements LoginButton.UserInfoChangedCallback {

	private final R15wordsLogin activity;

	UserInfoChangedCallback(R15wordsLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onUserInfoFetched(GraphUser user) {
		if (!activity.isFBCallStarted) {
			return;
		}
		activity.isFBCallStarted = false;
		if (user == null) {
			activity.showLoginForm();
			return;
		}
		if (!R15wordsLogin.isVerifiedFacebookUser(user)) {
			SwahiliUtils.displayToast(activity, activity.getString(R.string.facebook_user_not_verified));
			activity.facebookLogout();
			activity.showLoginForm();
			return;
		}
		try {
			String type = activity.getString(R.string.registration_type_fb);
			SwahiliUtils.storeSignInType(type, activity);
			activity.registerUser(SwahiliUtils.getId4UserRegistration(user.getName(), user.getProperty("email").toString(), null, type,
					user.getInnerJSONObject().toString(), user.getFirstName(), user.getLastName(),
					user.getBirthday(), (String) user.getProperty("gender"), user.getId(), null, activity));
		} catch (Exception e) {
			activity.showLoginForm();
			SwahiliUtils.displayToast(activity, activity.getString(R.string.registration_failed_error));
		}
	}
}

package com.dallerel.swahili;

import android.content.Intent;

import com.dallerel.swahili.api.JokeoResponse;
import com.dallerel.swahili.util.SwahiliUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The service's answer to a login or registration: the user id it returns is stored and the
 * landing screen opens; a refusal brings the form back with the reason.
 */
class RegisterUserCallback implements Callback<JokeoResponse> {

	private final R15wordsLogin activity;

	RegisterUserCallback(R15wordsLogin activity) {
		this.activity = activity;
	}

	@Override
	public void success(JokeoResponse answer, Response response) {
		SwahiliUtils.storeUserId(answer.userId, activity);
		activity.startActivity(new Intent(activity, LandingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.finish();
	}

	@Override
	public void failure(RetrofitError error) {
		activity.showLoginForm();
		SwahiliUtils.displayToast(activity, activity.getString(R.string.registration_failed_error) + "\n" + JokeoResponse.messageOf(error));
	}
}

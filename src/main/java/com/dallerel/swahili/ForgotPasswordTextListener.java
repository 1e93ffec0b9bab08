/*
 * On click, sends the trimmed email from the login form to the service's forgot-password call and
 * shows either the service's message or the error's message as a toast.
 */
package com.dallerel.swahili;

import android.view.View;

import com.dallerel.swahili.api.JokeoApiHolder;
import com.dallerel.swahili.api.JokeoResponse;
import com.dallerel.swahili.util.SwahiliUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Asks the service to send a new password to the form's email, and shows its answer. */
class ForgotPasswordTextListener implements View.OnClickListener {

	private final R15wordsLogin activity;

	ForgotPasswordTextListener(R15wordsLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The address is trimmed so that spaces typed around it are not sent; an empty field is
		// still sent, since nothing checks it here.
		String email = activity.emailEditText.getText().toString().trim();
		JokeoApiHolder.getJokeoService().forgotPassword(email, new Callback<JokeoResponse>() {
			@Override
			public void success(JokeoResponse answer, Response response) {
				SwahiliUtils.displayToast(activity, answer.message);
			}

			@Override
			public void failure(RetrofitError error) {
				SwahiliUtils.displayToast(activity, JokeoResponse.messageOf(error));
			}
		});
	}
}

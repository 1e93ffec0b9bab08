package com.dallerel.swahili;

import android.view.View;

import com.dallerel.swahili.adapter.LatestJokeAdapter;
import com.dallerel.swahili.api.Joke;
import com.dallerel.swahili.api.JokeoResponse;
import com.dallerel.swahili.util.SwahiliUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows the joke that JokeView asked for in its page layout. JokeView handles share, report and
 * reply, so its like button is hidden.
 */
class ReadJokeCallback implements Callback<Joke> {

	private final JokeView activity;

	ReadJokeCallback(JokeView activity) {
		this.activity = activity;
	}

	@Override
	public void success(Joke joke, Response response) {
		LatestJokeAdapter.bindJoke(activity.getWindow().getDecorView(), joke);
		activity.findViewById(R.id.like_button).setVisibility(View.GONE);
	}

	@Override
	public void failure(RetrofitError error) {
		SwahiliUtils.displayToast(activity, "The joke could not be loaded. " + JokeoResponse.messageOf(error));
	}
}

package com.dallerel.swahili.adapter;

import android.app.Activity;

import com.dallerel.swahili.api.Joke;

import java.util.List;

/** The pages of the Random viewer. */
public class RandomJokeAdapter extends LatestJokeAdapter {

	public RandomJokeAdapter(Activity activity, List<Joke> jokes) {
		super(activity, jokes);
	}
}

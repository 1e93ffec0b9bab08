package com.dallerel.swahili.adapter;

import android.app.Activity;

import com.dallerel.swahili.api.Joke;

import java.util.List;

/** The pages of the Popular viewer. */
public class PopularJokeAdapter2 extends LatestJokeAdapter {

	public PopularJokeAdapter2(Activity activity, List<Joke> jokes) {
		super(activity, jokes);
	}
}

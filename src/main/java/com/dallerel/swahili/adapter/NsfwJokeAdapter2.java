package com.dallerel.swahili.adapter;

import android.app.Activity;

import com.dallerel.swahili.api.Joke;

import java.util.List;

/** The pages of the NSFW viewer. */
public class NsfwJokeAdapter2 extends LatestJokeAdapter {

	public NsfwJokeAdapter2(Activity activity, List<Joke> jokes) {
		super(activity, jokes);
	}
}

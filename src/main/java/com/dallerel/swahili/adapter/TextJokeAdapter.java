package com.dallerel.swahili.adapter;

import android.app.Activity;

import com.dallerel.swahili.api.Joke;

import java.util.List;

/** The pages of the Text viewer. */
public class TextJokeAdapter extends LatestJokeAdapter {

	public TextJokeAdapter(Activity activity, List<Joke> jokes) {
		super(activity, jokes);
	}
}

package com.dallerel.swahili.adapter;

import android.content.Context;

import com.dallerel.swahili.FullScreenJokeViewActivityForRandom;
import com.dallerel.swahili.api.Joke;

import java.util.List;

/** The rows of the random jokes tab, opening its full-screen viewer. */
public class JokeListAdapter extends LatestJokesAdapter {

	public JokeListAdapter(Context context, int rowLayout, List<Joke> jokes) {
		super(context, rowLayout, jokes, FullScreenJokeViewActivityForRandom.class);
	}
}

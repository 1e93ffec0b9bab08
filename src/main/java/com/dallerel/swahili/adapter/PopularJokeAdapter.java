package com.dallerel.swahili.adapter;

import android.content.Context;

import com.dallerel.swahili.FullScreenJokeViewActivityForPopular;
import com.dallerel.swahili.api.Joke;

import java.util.List;

/** The rows of the popular jokes tab, opening its full-screen viewer. */
public class PopularJokeAdapter extends LatestJokesAdapter {

	public PopularJokeAdapter(Context context, int rowLayout, List<Joke> jokes) {
		super(context, rowLayout, jokes, FullScreenJokeViewActivityForPopular.class);
	}
}

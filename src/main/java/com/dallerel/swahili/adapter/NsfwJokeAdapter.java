package com.dallerel.swahili.adapter;

import android.content.Context;

import com.dallerel.swahili.FullScreenJokeViewActivityForNsfw;
import com.dallerel.swahili.api.Joke;

import java.util.List;

/** The rows of the NSFW jokes tab, opening its full-screen viewer. */
public class NsfwJokeAdapter extends LatestJokesAdapter {

	public NsfwJokeAdapter(Context context, int rowLayout, List<Joke> jokes) {
		super(context, rowLayout, jokes, FullScreenJokeViewActivityForNsfw.class);
	}
}

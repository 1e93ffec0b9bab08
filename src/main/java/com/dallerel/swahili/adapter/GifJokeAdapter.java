package com.dallerel.swahili.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerel.swahili.R;
import com.dallerel.swahili.api.Joke;
import com.dallerel.swahili.util.SwahiliUtils;

import java.util.List;

/** The rows of the GIF tab: a joke's title and its picture; GIF jokes have no viewer. */
public class GifJokeAdapter extends LatestJokesAdapter {

	public GifJokeAdapter(Context context, int rowLayout, List<Joke> jokes) {
		super(context, rowLayout, jokes, null);
	}

	@Override
	void bindRow(View row, Joke joke) {
		((TextView) row.findViewById(R.id.joke_title)).setText(joke.title);
		SwahiliUtils.loadImage((ImageView) row.findViewById(R.id.joke_image), joke.imageUrl);
	}
}

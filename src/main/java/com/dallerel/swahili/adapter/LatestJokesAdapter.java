package com.dallerel.swahili.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dallerel.swahili.FullScreenJokeViewActivityForText;
import com.dallerel.swahili.R;
import com.dallerel.swahili.api.Joke;

import java.util.List;

/**
 * The rows of the text jokes tab: each shows a joke's title and text, and opens the tab's
 * full-screen viewer at that joke. The other tabs' adapters differ only in their viewer, or, for
 * GIF jokes, in what a row shows.
 */
public class LatestJokesAdapter extends ArrayAdapter<Joke> {

	private final int rowLayout;
	private final Class<? extends Activity> viewer;

	public LatestJokesAdapter(Context context, int rowLayout, List<Joke> jokes) {
		this(context, rowLayout, jokes, FullScreenJokeViewActivityForText.class);
	}

	/** A null viewer leaves the rows without a click. */
	LatestJokesAdapter(Context context, int rowLayout, List<Joke> jokes, Class<? extends Activity> viewer) {
		super(context, rowLayout, jokes);
		this.rowLayout = rowLayout;
		this.viewer = viewer;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
		final Joke joke = getItem(position);
		bindRow(row, joke);
		if (viewer != null) {
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getContext().startActivity(new Intent(getContext(), viewer).putExtra("id", joke.id));
				}
			});
		}
		return row;
	}

	void bindRow(View row, Joke joke) {
		((TextView) row.findViewById(R.id.joke_title)).setText(joke.title);
		((TextView) row.findViewById(R.id.joke_text)).setText(joke.text);
	}
}

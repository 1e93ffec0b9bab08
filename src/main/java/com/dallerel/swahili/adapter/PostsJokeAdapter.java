package com.dallerel.swahili.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dallerel.swahili.R;
import com.dallerel.swahili.api.Joke;

import java.util.List;

/** The pages of the Posts viewer, which handles share, report and reply but no like. */
public class PostsJokeAdapter extends LatestJokeAdapter {

	public PostsJokeAdapter(Activity activity, List<Joke> jokes) {
		super(activity, jokes);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) super.instantiateItem(container, position);
		page.findViewById(R.id.like_button).setVisibility(View.GONE);
		return page;
	}
}

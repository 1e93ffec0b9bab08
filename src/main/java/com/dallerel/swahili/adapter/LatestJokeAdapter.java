package com.dallerel.swahili.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerel.swahili.R;
import com.dallerel.swahili.api.Joke;
import com.dallerel.swahili.util.SwahiliUtils;

import java.util.List;

/**
 * The pages of the Latest viewer, one joke each. The other viewers' adapters differ only where
 * they say so.
 */
public class LatestJokeAdapter extends PagerAdapter {

	final Activity activity;
	final List<Joke> jokes;

	public LatestJokeAdapter(Activity activity, List<Joke> jokes) {
		this.activity = activity;
		this.jokes = jokes;
	}

	@Override
	public int getCount() {
		return jokes.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = activity.getLayoutInflater().inflate(R.layout.activity_load_joke_for_full_screen_joke_view_adapter, container, false);
		bindJoke(page, jokes.get(position));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Shows a joke in the views of the page layout: title, text, picture, counts, and the buttons,
	 * each of which carries the joke for its click handler.
	 */
	public static void bindJoke(View page, Joke joke) {
		((TextView) page.findViewById(R.id.textView2)).setText(joke.title);
		((TextView) page.findViewById(R.id.joke_text)).setText(joke.text);
		((TextView) page.findViewById(R.id.like_count)).setText(String.valueOf(joke.likes));
		((TextView) page.findViewById(R.id.reply_count)).setText(String.valueOf(joke.replies));
		ImageView image = (ImageView) page.findViewById(R.id.joke_image);
		image.setVisibility(joke.imageUrl != null ? View.VISIBLE : View.GONE);
		SwahiliUtils.loadImage(image, joke.imageUrl);
		for (int button : new int[] { R.id.share_button, R.id.report_button, R.id.reply_button, R.id.like_button }) {
			page.findViewById(button).setTag(joke);
		}
		page.findViewById(R.id.joke_actions).setVisibility(View.VISIBLE);
	}
}

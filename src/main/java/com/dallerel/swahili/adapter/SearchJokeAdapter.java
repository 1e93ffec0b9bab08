/*
 * Builds each search-result page through LatestJokeAdapter, then hides the like button and paints
 * a yellow background under every case-insensitive match of the query in the textView2 and
 * joke_text views. The query is fixed at construction, and a null or empty one leaves the text
 * unmarked.
 */
package com.dallerel.swahili.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerel.swahili.R;
import com.dallerel.swahili.api.Joke;

import java.util.List;
import java.util.Locale;

/**
 * The pages of the search viewer, with the query marked wherever it stands in a joke. The viewer
 * handles share, report and reply but no like.
 */
public class SearchJokeAdapter extends LatestJokeAdapter {

	private final String query;

	public SearchJokeAdapter(Activity activity, List<Joke> jokes, String query) {
		super(activity, jokes);
		this.query = query;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) super.instantiateItem(container, position);
		page.findViewById(R.id.like_button).setVisibility(View.GONE);
		markQuery((TextView) page.findViewById(R.id.textView2));
		markQuery((TextView) page.findViewById(R.id.joke_text));
		return page;
	}

	private void markQuery(TextView view) {
		if (query == null || query.length() == 0) {
			return;
		}
		SpannableString text = new SpannableString(view.getText());
		String lowerText = text.toString().toLowerCase(Locale.ENGLISH);
		String lowerQuery = query.toLowerCase(Locale.ENGLISH);
		// The search resumes at the end of each match, so matches never overlap: the query "aa" in
		// "aaaa" marks 0 to 2 and 2 to 4, then indexOf from 4 gives -1 and the loop ends.
		for (int at = lowerText.indexOf(lowerQuery); at >= 0; at = lowerText.indexOf(lowerQuery, at + lowerQuery.length())) {
			text.setSpan(new BackgroundColorSpan(Color.YELLOW), at, at + lowerQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		view.setText(text);
	}
}

package com.dallerel.swahili;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

import com.dallerel.swahili.api.Joke;
import com.dallerel.swahili.api.JokeoApiHolder;
import com.dallerel.swahili.api.JokeoResponse;
import com.dallerel.swahili.util.JokeListState;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Pages a tab's list from the Jokeo service: when the end of the list shows, the next page of the
 * category is loaded into JokeListState's list. An empty list loads page 1, which is how a new or
 * refreshed list starts, since the list view calls onScroll as soon as it gets this listener. An
 * empty page ends the paging. The loading and ended flags and the page counter are the fragment's
 * own, reached through the subclass of each tab.
 */
abstract class PagingScrollListener implements AbsListView.OnScrollListener {

	private final String category;
	private final View progressView;
	private final SwipeRefreshLayout swipeRefresh;

	PagingScrollListener(String category, View progressView, SwipeRefreshLayout swipeRefresh) {
		this.category = category;
		this.progressView = progressView;
		this.swipeRefresh = swipeRefresh;
	}

	abstract boolean isLoading();

	abstract void setLoading(boolean loading);

	abstract boolean isLastPageLoaded();

	abstract void setLastPageLoaded(boolean lastPageLoaded);

	abstract void showToast(String message);

	/** The next page to load, kept by JokeListState unless the fragment has a counter. */
	int getNextPage() {
		return JokeListState.getNextPage(category);
	}

	void setNextPage(int page) {
		JokeListState.setNextPage(category, page);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount < totalItemCount || isLoading() || isLastPageLoaded()) {
			return;
		}
		final List<Joke> jokes = JokeListState.getJokeItems(category);
		final int page = jokes.isEmpty() ? 1 : getNextPage();
		setLoading(true);
		progressView.setVisibility(View.VISIBLE);
		JokeoApiHolder.getJokeoService().getJokes(category, page, new Callback<List<Joke>>() {
			@Override
			public void success(List<Joke> loaded, Response response) {
				if (loaded.isEmpty()) {
					setLastPageLoaded(true);
				} else {
					if (page == 1) {
						jokes.clear();
					}
					jokes.addAll(loaded);
					setNextPage(page + 1);
					if (JokeListState.getJokeAdapter(category) != null) {
						JokeListState.getJokeAdapter(category).notifyDataSetChanged();
					}
				}
				loadEnded();
			}

			@Override
			public void failure(RetrofitError error) {
				showToast(JokeoResponse.messageOf(error));
				loadEnded();
			}
		});
	}

	private void loadEnded() {
		setLoading(false);
		progressView.setVisibility(View.GONE);
		swipeRefresh.setRefreshing(false);
	}
}

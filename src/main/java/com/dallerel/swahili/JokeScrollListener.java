package com.dallerel.swahili;

import com.dallerel.swahili.util.JokeListState;

/**
 * Pages RandomFragment's list. RandomFragment clears hasMoreItems whenever its list starts over,
 * so the flag marks that the last page has come.
 */
class JokeScrollListener extends PagingScrollListener {

	private final RandomFragment fragment;

	JokeScrollListener(RandomFragment fragment) {
		super(JokeListState.RANDOM, fragment.progressView, fragment.swipeRefreshLayout);
		this.fragment = fragment;
	}

	@Override
	boolean isLoading() {
		return fragment.isLoading;
	}

	@Override
	void setLoading(boolean loading) {
		fragment.isLoading = loading;
	}

	@Override
	boolean isLastPageLoaded() {
		return fragment.hasMoreItems;
	}

	@Override
	void setLastPageLoaded(boolean lastPageLoaded) {
		fragment.hasMoreItems = lastPageLoaded;
	}

	@Override
	void showToast(String message) {
		fragment.showToast(message);
	}
}

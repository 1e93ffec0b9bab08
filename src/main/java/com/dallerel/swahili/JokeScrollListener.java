/*
 * Binds the shared paging logic to RandomFragment's flags, progress view and swipe layout. The
 * page methods are not overridden, so the next page is the one that JokeListState keeps for the
 * RANDOM category.
 */
package com.dallerel.swahili;

import com.dallerel.swahili.util.JokeListState;

/** Pages RandomFragment's list. */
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
		return fragment.lastPageLoaded;
	}

	@Override
	void setLastPageLoaded(boolean lastPageLoaded) {
		fragment.lastPageLoaded = lastPageLoaded;
	}

	@Override
	void showToast(String message) {
		fragment.showToast(message);
	}
}

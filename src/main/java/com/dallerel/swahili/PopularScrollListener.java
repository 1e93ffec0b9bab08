/*
 * Binds the shared paging logic to PopularFragment's flags, progress bar and swipe layout. It does
 * not override the page methods, so it reads and writes the next page that JokeListState keeps for
 * the POPULAR category.
 */
package com.dallerel.swahili;

import com.dallerel.swahili.util.JokeListState;

/** Pages PopularFragment's list. */
class PopularScrollListener extends PagingScrollListener {

	private final PopularFragment fragment;

	PopularScrollListener(PopularFragment fragment) {
		super(JokeListState.POPULAR, fragment.progressBar, fragment.swipeRefreshLayout);
		this.fragment = fragment;
	}

	@Override
	boolean isLoading() {
		return fragment.loading;
	}

	@Override
	void setLoading(boolean loading) {
		fragment.loading = loading;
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

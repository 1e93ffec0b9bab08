/*
 * Binds the shared paging logic to TextFragment. Its instance fields hold the loading and ended
 * flags and the next page, and its progress bar and swipe layout are shown and reset around each
 * load.
 */
package com.dallerel.swahili;

import com.dallerel.swahili.util.JokeListState;

/** Pages TextFragment's list. */
class ScrollListener extends PagingScrollListener {

	private final TextFragment fragment;

	ScrollListener(TextFragment fragment) {
		super(JokeListState.TEXT, fragment.progressBar, fragment.swipeRefresh);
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

	@Override
	int getNextPage() {
		// This is read only when the list already holds jokes. After each non-empty page it
		// becomes the loaded page plus one, so after page 1 it holds 2.
		return fragment.pageNumber;
	}

	@Override
	void setNextPage(int page) {
		fragment.pageNumber = page;
	}
}

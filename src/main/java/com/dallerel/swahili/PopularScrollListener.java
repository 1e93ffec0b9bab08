package com.dallerel.swahili;

import com.dallerel.swahili.util.JokeListState;

/** Pages PopularFragment's list; initialized is set while a page loads. */
class PopularScrollListener extends PagingScrollListener {

	private final PopularFragment fragment;

	PopularScrollListener(PopularFragment fragment) {
		super(JokeListState.POPULAR, fragment.progressBar, fragment.swipeRefreshLayout);
		this.fragment = fragment;
	}

	@Override
	boolean isLoading() {
		return fragment.initialized;
	}

	@Override
	void setLoading(boolean loading) {
		fragment.initialized = loading;
	}

	@Override
	boolean isLastPageLoaded() {
		return fragment.dataLoaded;
	}

	@Override
	void setLastPageLoaded(boolean lastPageLoaded) {
		fragment.dataLoaded = lastPageLoaded;
	}

	@Override
	void showToast(String message) {
		fragment.showToast(message);
	}
}

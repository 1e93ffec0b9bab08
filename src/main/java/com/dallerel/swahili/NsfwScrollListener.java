package com.dallerel.swahili;

import com.dallerel.swahili.util.JokeListState;

/** Pages NsfwFragment's list; initialized is set while a page loads. */
class NsfwScrollListener extends PagingScrollListener {

	private final NsfwFragment fragment;

	NsfwScrollListener(NsfwFragment fragment) {
		super(JokeListState.NSFW, fragment.progressBar, fragment.swipeRefreshLayout);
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

	@Override
	int getNextPage() {
		return fragment.count;
	}

	@Override
	void setNextPage(int page) {
		fragment.count = page;
	}
}

package com.dallerel.swahili;

import com.dallerel.swahili.util.JokeListState;

/** Pages GifFragment's list; loaded is set while a page loads, needsReload once the last has come. */
class GifScrollListener extends PagingScrollListener {

	private final GifFragment fragment;

	GifScrollListener(GifFragment fragment) {
		super(JokeListState.GIF, fragment.progressBar, fragment.swipeContainer);
		this.fragment = fragment;
	}

	@Override
	boolean isLoading() {
		return fragment.loaded;
	}

	@Override
	void setLoading(boolean loading) {
		fragment.loaded = loading;
	}

	@Override
	boolean isLastPageLoaded() {
		return fragment.needsReload;
	}

	@Override
	void setLastPageLoaded(boolean lastPageLoaded) {
		fragment.needsReload = lastPageLoaded;
	}

	@Override
	void showToast(String message) {
		fragment.showToast(message);
	}

	@Override
	int getNextPage() {
		return GifFragment.pageIndex;
	}

	@Override
	void setNextPage(int page) {
		GifFragment.pageIndex = page;
	}
}

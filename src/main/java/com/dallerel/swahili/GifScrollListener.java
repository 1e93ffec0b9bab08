/*
 * Binds the shared paging logic to GifFragment. The loading and ended flags live on the fragment
 * instance, but the page counter is GifFragment's static pageIndex.
 */
package com.dallerel.swahili;

import com.dallerel.swahili.util.JokeListState;

/** Pages GifFragment's list. */
class GifScrollListener extends PagingScrollListener {

	private final GifFragment fragment;

	GifScrollListener(GifFragment fragment) {
		super(JokeListState.GIF, fragment.progressBar, fragment.swipeContainer);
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
		// Because the counter is static, all GifFragment instances share it and it outlives any
		// one of them.
		return GifFragment.pageIndex;
	}

	@Override
	void setNextPage(int page) {
		GifFragment.pageIndex = page;
	}
}

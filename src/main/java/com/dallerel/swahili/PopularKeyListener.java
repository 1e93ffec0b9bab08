package com.dallerel.swahili;

/** Back on PopularFragment's list leaves the landing screen. */
class PopularKeyListener extends KeyListener {

	PopularKeyListener(PopularFragment fragment) {
		super(fragment);
	}
}

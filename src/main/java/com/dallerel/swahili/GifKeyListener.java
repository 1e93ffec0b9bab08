package com.dallerel.swahili;

/** Back on GifFragment's list leaves the landing screen. */
class GifKeyListener extends KeyListener {

	GifKeyListener(GifFragment fragment) {
		super(fragment);
	}
}

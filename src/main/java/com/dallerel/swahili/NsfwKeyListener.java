package com.dallerel.swahili;

/** Back on NsfwFragment's list leaves the landing screen. */
class NsfwKeyListener extends KeyListener {

	NsfwKeyListener(NsfwFragment fragment) {
		super(fragment);
	}
}

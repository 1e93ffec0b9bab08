package com.dallerel.swahili;

/** Back on RandomFragment's list leaves the landing screen. */
class FragmentKeyListener extends KeyListener {

	FragmentKeyListener(RandomFragment fragment) {
		super(fragment);
	}
}

package com.dallerel.swahili;

/** The Google button's click while the client is not built; GoogleLoginClickListener replaces it. */
class GoogleSignInClickListener extends GoogleLoginClickListener {

	GoogleSignInClickListener(R15wordsLogin activity) {
		super(activity);
	}
}

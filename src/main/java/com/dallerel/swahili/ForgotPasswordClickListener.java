package com.dallerel.swahili;

/** The forgot-password click that R15wordsLogin sets first; ForgotPasswordTextListener replaces it. */
class ForgotPasswordClickListener extends ForgotPasswordTextListener {

	ForgotPasswordClickListener(R15wordsLogin activity) {
		super(activity);
	}
}

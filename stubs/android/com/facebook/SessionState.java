/*
 * Stand-in for the Facebook SDK's SessionState: the states a Session of this stand-in passes
 * through. OPENING lasts from openActiveSession until the posted result arrives.
 */
package com.facebook;

public enum SessionState {
	OPENING,
	OPENED,
	CLOSED_LOGIN_FAILED,
	CLOSED
}

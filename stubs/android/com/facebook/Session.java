/*
 * Stand-in for the Facebook SDK's Session: opens the one active session. A login succeeds only
 * for the profile a test (or the start) handed in beforehand with setSignInProfile; otherwise it
 * fails, as the real service reports a failed login. The result is posted to the main looper,
 * so it arrives after the caller returns: the status callback gets it first, then every
 * LoginButton with a UserInfoChangedCallback in the activity that asked for the login.
 */
package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

import java.util.ArrayList;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;
	private static GraphUser signInProfile;

	private SessionState state = SessionState.OPENING;

	private Session() {
	}

	/**
	 * Hand-in: the profile the next login with login UI signs in; null makes logins fail.
	 */
	public static void setSignInProfile(GraphUser profile) {
		signInProfile = profile;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		return openActiveSession(activity, allowLoginUI, null, callback);
	}

	/**
	 * Without login UI, only an already open active session is returned, and null when there is
	 * none. With login UI, a new session becomes active at once, in state OPENING, and the
	 * posted result opens it (OPENED) or fails it (CLOSED_LOGIN_FAILED). The permissions are
	 * not checked.
	 */
	public static Session openActiveSession(final Activity activity, boolean allowLoginUI, List<String> permissions,
			final StatusCallback callback) {
		if (!allowLoginUI) {
			return activeSession != null && activeSession.isOpened() ? activeSession : null;
		}
		final Session session = new Session();
		final GraphUser profile = signInProfile;
		activeSession = session;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// A session closed before its result arrived stays closed.
				if (session.state != SessionState.OPENING) {
					return;
				}
				if (profile != null) {
					session.state = SessionState.OPENED;
					if (callback != null) {
						callback.call(session, session.state, null);
					}
				} else {
					session.state = SessionState.CLOSED_LOGIN_FAILED;
					if (callback != null) {
						callback.call(session, session.state, new FacebookException("Facebook login failed."));
					}
				}
				List<LoginButton> buttons = new ArrayList<LoginButton>();
				findLoginButtons(activity.getWindow().peekDecorView(), buttons);
				for (LoginButton button : buttons) {
					if (button.getUserInfoChangedCallback() != null) {
						button.getUserInfoChangedCallback().onUserInfoFetched(profile);
					}
				}
			}
		});
		return session;
	}

	private static void findLoginButtons(View view, List<LoginButton> buttons) {
		if (view instanceof LoginButton) {
			buttons.add((LoginButton) view);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				findLoginButtons(group.getChildAt(i), buttons);
			}
		}
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}
}

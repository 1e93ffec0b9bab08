/*
 * Stand-in for the Facebook SDK's LoginButton: a plain Button, inflated from the layout, that
 * holds the callback Session calls with the signed-in user (or null) when a login result
 * arrives. The app sets its own click listener, so the button itself opens no session.
 */
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.model.GraphUser;

import java.util.List;

public class LoginButton extends Button {

	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	private UserInfoChangedCallback userInfoChangedCallback;

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The real button asks for these when it logs in itself; this one never does, so they are
	 * not kept.
	 */
	public void setReadPermissions(List<String> permissions) {
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
		userInfoChangedCallback = callback;
	}

	/**
	 * Read by Session when a login result arrives.
	 */
	public UserInfoChangedCallback getUserInfoChangedCallback() {
		return userInfoChangedCallback;
	}
}

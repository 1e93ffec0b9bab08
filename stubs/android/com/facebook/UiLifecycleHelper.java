/*
 * Stand-in for the Facebook SDK's UiLifecycleHelper: the activity forwards its lifecycle to it.
 * There is no Facebook app to come back from and no session to restore, so every call is a
 * no-op; login results reach the callback given to Session.openActiveSession instead.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}

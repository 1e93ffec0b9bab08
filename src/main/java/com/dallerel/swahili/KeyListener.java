package com.dallerel.swahili;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

/** Back on a tab's list leaves the activity that hosts it; other keys are left to the system. */
class KeyListener implements View.OnKeyListener {

	private final Fragment fragment;

	KeyListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			fragment.getActivity().finish();
		}
		return true;
	}
}

package com.dallerel.swahili;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dallerel.swahili.util.SwahiliUtils;

/**
 * The launcher: a user who has signed in goes to the landing screen, anyone else to the login
 * screen.
 */
public class SplashScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String userId = SwahiliUtils.getUserId(this);
		boolean signedIn = userId != null && !"".equals(userId.trim());
		startActivity(new Intent(this, signedIn ? LandingActivity.class : R15wordsLogin.class));
		finish();
	}
}

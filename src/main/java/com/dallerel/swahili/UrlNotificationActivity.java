/*
 * Opens the URL from the "url" extra in a browser and then finishes, first starting the splash
 * screen when no user id is stored.
 */
package com.dallerel.swahili;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.dallerel.swahili.util.SwahiliUtils;

public class UrlNotificationActivity extends ActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean isNotInitialized = false;
		try{
			String uid = SwahiliUtils.getUserId(this);
			isNotInitialized = (uid == null) || ("".equals(uid.trim()));
			// finish() does not end onCreate, so the browser step below still runs after the
			// splash screen is started.
			if(isNotInitialized){
				//move to splash screen.
				Intent intent = new Intent(this,SplashScreen.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			 }
		} catch (Exception e) {
			
		}
		
		//open the url in the browser
		try {
			// A missing extra makes Uri.parse throw, which is swallowed; the activity still
			// finishes below.
			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW, Uri
							.parse(getIntent().getStringExtra("url")));
						startActivity(browserIntent);
		} catch (Exception e) {
		}
		
		finish();
	}
}

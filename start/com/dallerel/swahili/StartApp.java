/*
 * The app's start, done as its host does it: starts the Jokeo stand-in with its shipped data,
 * points jokeo.url at it, launches SplashScreen under Robolectric, follows the activity that
 * SplashScreen starts, and prints what that screen shows. Run it with the README's start command.
 */
package com.dallerel.swahili;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jokeostub.JokeoStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		JokeoStubServer server = JokeoStubServer.start(0);
		System.setProperty("jokeo.url", server.url());
		try {
			Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
			Intent next = shadowOf(splash).getNextStartedActivity();
			Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
			for (int i = 0; i < 50; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			System.out.println("Jokeo stand-in at " + server.url());
			System.out.println("SplashScreen opened " + screen.getClass().getSimpleName() + ", which shows:");
			print(screen.getWindow().getDecorView());
		} finally {
			server.stop();
		}
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
			System.out.println("  " + view.getClass().getSimpleName() + ": " + shown.replace('\n', ' '));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

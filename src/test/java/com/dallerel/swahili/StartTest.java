/*
 * Checks where SplashScreen sends the user: with no signed-in user it starts R15wordsLogin and
 * finishes itself, and after signIn it starts LandingActivity.
 */
package com.dallerel.swahili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends JokeoAppTest {

	@Test
	public void startOpensTheLoginScreenWithoutAUser() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(R15wordsLogin.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void startOpensTheLandingScreenForAStoredUser() {
		// Signing in before the splash screen is built is the only difference from the first test,
		// and it changes which screen the splash starts next.
		signIn("ana@example.com");
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
	}
}

package com.dallerel.swahili;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dallerel.swahili.util.JokeListState;
import com.dallerel.swahili.util.SwahiliUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import jokeostub.JokeoStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app against a fresh Jokeo stand-in for each test, with the lists and adapters that the
 * app shares in JokeListState emptied first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JokeoAppTest {

	private static final String[] CATEGORIES = { JokeListState.TEXT, JokeListState.RANDOM, JokeListState.POPULAR,
			JokeListState.GIF, JokeListState.NSFW, JokeListState.LATEST, JokeListState.POSTS, JokeListState.SEARCH };

	protected JokeoStubServer jokeo;

	@Before
	public void startJokeo() throws IOException {
		jokeo = JokeoStubServer.start(0);
		System.setProperty("jokeo.url", jokeo.url());
		for (String category : CATEGORIES) {
			JokeListState.resetValues(category);
		}
		JokeListState.setJokeAdapterForText(null);
		JokeListState.setJokeAdapterForRandom(null);
		JokeListState.setJokeAdapterForPopular(null);
		JokeListState.setJokeAdapterForGif(null);
		JokeListState.setJokeAdapterForNsfw(null);
	}

	@After
	public void stopJokeo() {
		jokeo.stop();
	}

	/** Runs the main looper until the condition holds, while the stand-in answers on its threads. */
	protected static void idleUntil(BooleanSupplier condition) {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out waiting", condition.getAsBoolean());
	}

	/** A user of the stand-in, stored as the app's signed-in user; returns its id. */
	protected String signIn(String email) {
		String userId = jokeo.addUser(email, "password1");
		SwahiliUtils.storeUserId(userId, RuntimeEnvironment.getApplication());
		return userId;
	}

	protected static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for the activity to start another, and returns that intent. */
	protected static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		idleUntil(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the activity that an intent names, as the system would. */
	protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
		return Robolectric.buildActivity(activityClass, intent).setup().get();
	}
}

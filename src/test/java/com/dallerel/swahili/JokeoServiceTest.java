package com.dallerel.swahili;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dallerel.swahili.api.Joke;
import com.dallerel.swahili.api.JokeoApiHolder;
import com.dallerel.swahili.api.JokeoResponse;
import com.dallerel.swahili.util.JokeListState;
import com.dallerel.swahili.util.SwahiliUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The rules the jobs rest on: the page a joke id opens, and the ids that the app sends to the service. */
public class JokeoServiceTest extends JokeoAppTest {

	private static class Answer<T> implements Callback<T> {
		T value;

		@Override
		public void success(T value, Response response) {
			this.value = value;
		}

		@Override
		public void failure(RetrofitError error) {
			throw new AssertionError(JokeoResponse.messageOf(error));
		}
	}

	@Test
	public void aKnownIdGivesItsPositionAndAnUnknownOneTheFirstPage() {
		for (String id : new String[] { "j20", "j19", "j18" }) {
			Joke joke = new Joke();
			joke.id = id;
			JokeListState.getJokeItemsForLatest().add(joke);
		}
		assertEquals(2, JokeListState.getPositionForJokeIdForLatest("j18"));
		assertEquals(0, JokeListState.getPositionForJokeIdForLatest("j1"));
		assertEquals(0, JokeListState.getPositionForJokeIdForLatest(null));
	}

	@Test
	public void theIdsThatSwahiliUtilsBuildsCarryTheirFieldsToTheService() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Answer<JokeoResponse> registered = new Answer<JokeoResponse>();
		JokeoApiHolder.getJokeoService().registerUser(SwahiliUtils.getId4UserRegistration("ana", "ana@example.com",
				"password1", "EMAIL", null, null, null, null, null, null, null, app), registered);
		idleUntil(() -> registered.value != null);

		Answer<JokeoResponse> loggedIn = new Answer<JokeoResponse>();
		JokeoApiHolder.getJokeoService().loginUser("ana@example.com", "password1", loggedIn);
		idleUntil(() -> loggedIn.value != null);
		assertEquals(registered.value.userId, loggedIn.value.userId);

		Answer<Joke> read = new Answer<Joke>();
		JokeoApiHolder.getJokeoService().readJoke(SwahiliUtils.getEncIdForReadJoke(loggedIn.value.userId, "j3", "joke", app), read);
		idleUntil(() -> read.value != null);
		assertEquals("Giraffe Phone", read.value.title);
	}
}

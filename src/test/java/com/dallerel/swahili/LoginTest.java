/*
 * Drives R15wordsLogin under Robolectric against the test server that JokeoAppTest starts,
 * covering email login, registration, password reset, and Facebook and Google sign-in. Helpers
 * build the form, click a view, and check one of two paths. On success, LandingActivity is started
 * and the service's user id is stored. On failure, a toast appears and the whole form returns with
 * nothing started or stored. Facebook and Google answers come from static sign-in profiles that
 * each test sets on Session and Plus, and these are cleared after every test.
 */
package com.dallerel.swahili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.view.View;
import android.widget.EditText;

import com.dallerel.swahili.util.SwahiliUtils;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The login screen's jobs, from the form to the stored user id and LandingActivity, and their failures. */
public class LoginTest extends JokeoAppTest {

	/**
	 * Runs after each test so that a profile or active session set by one test cannot make a later
	 * Facebook or Google click succeed.
	 */
	@After
	public void clearSignInProfiles() {
		Session.setSignInProfile(null);
		Session.setActiveSession(null);
		Plus.setSignInProfile(null, null);
	}

	/**
	 * setup() takes the activity through create, start and resume, so its views exist before the
	 * fields are filled.
	 */
	private static R15wordsLogin form(String email, String password) {
		R15wordsLogin login = Robolectric.buildActivity(R15wordsLogin.class).setup().get();
		((EditText) login.findViewById(R.id.login_email)).setText(email);
		((EditText) login.findViewById(R.id.login_pwd)).setText(password);
		return login;
	}

	private static void click(Activity activity, int id) {
		// performClick returns true only when a click listener ran, so this also checks that the
		// view is wired.
		assertTrue(activity.findViewById(id).performClick());
	}

	private static void assertLanding(Activity activity, String userId) {
		// Waits until the activity starts LandingActivity, then checks that the stored id is the
		// one the server handed out.
		assertEquals(LandingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertEquals(userId, SwahiliUtils.getUserId(activity));
	}

	/** Clicks, sees the progress replace the form, then waits for the toast and the form back. */
	private static void assertFormBackAfter(Activity activity, int id, String toast) {
		click(activity, id);
		// Checked right after the click, before any looper idling, so the in-progress state is
		// seen before the answer lands.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.log_in).getVisibility());
		idleUntil(() -> toast.equals(latestToast()));
		for (int view : new int[] { R.id.login_email, R.id.login_pwd, R.id.log_in, R.id.facebook, R.id.google }) {
			assertEquals(View.VISIBLE, activity.findViewById(view).getVisibility());
		}
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
		// Nothing started and no user id stored together confirm that the failure left no trace.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(SwahiliUtils.getUserId(activity));
	}

	private static GraphUser facebookUser(boolean verified) throws Exception {
		return new GraphUser(new JSONObject().put("id", "7").put("email", "ana@b.c").put("verified", verified)
				.put("name", "Ana B").put("first_name", "Ana").put("last_name", "B"));
	}

	@Test
	public void emailLoginStoresTheUserAndOpensLanding() {
		// Login is expected to succeed even though the typed email has spaces around it.
		String id = jokeo.addUser("ana@b.c", "password1");
		R15wordsLogin login = form(" ana@b.c ", "password1");
		click(login, R.id.log_in);
		assertLanding(login, id);
	}

	@Test
	public void registerCreatesTheAccountAndOpensLanding() {
		R15wordsLogin register = form("new@b.c", "secret123");
		click(register, R.id.dontHaveAccountRegister);
		// No user was added beforehand, so the test expects the id that the server gives its first
		// new account, u1.
		assertLanding(register, "u1");
	}

	@Test
	public void forgotPasswordShowsTheServiceAnswer() {
		jokeo.addUser("ana@b.c", "password1");
		R15wordsLogin login = form("ana@b.c", "");
		click(login, R.id.forgot_pwd);
		idleUntil(() -> "Password reset instructions were sent to ana@b.c.".equals(latestToast()));
		((EditText) login.findViewById(R.id.login_email)).setText("nobody@b.c");
		click(login, R.id.forgot_pwd);
		idleUntil(() -> "No account for that email.".equals(latestToast()));
	}

	@Test
	public void facebookLoginRegistersTheVerifiedUser() throws Exception {
		String id = jokeo.addUser("ana@b.c", "password1");
		Session.setSignInProfile(facebookUser(true));
		R15wordsLogin login = form("", "");
		click(login, R.id.facebook);
		assertLanding(login, id);
	}

	@Test
	public void googleLoginRegistersTheSignedInUser() {
		String id = jokeo.addUser("ana@b.c", "password1");
		Plus.setSignInProfile("ana@b.c", new Person("g1", "Ana B", "Ana", "B", "http://x/y.jpg", Person.Gender.FEMALE));
		R15wordsLogin login = form("", "");
		click(login, R.id.google);
		assertLanding(login, id);
		// The Person's FEMALE gender is expected to reach the server as F.
		assertEquals("F", jokeo.gender(id));
	}

	private static void assertRefused(R15wordsLogin login, int id, int toast) {
		click(login, id);
		// The toast is checked without waiting, so these refusals must happen before any service
		// call.
		assertEquals(login.getString(toast), latestToast());
		assertEquals(View.VISIBLE, login.findViewById(R.id.log_in).getVisibility());
	}

	@Test
	public void invalidInputsAreRefusedWithTheirToast() {
		// An email with no dot after the @ and the seven-character password short12 are each
		// refused by both login and register, while password1 passes.
		R15wordsLogin login = form("ana@b", "password1");
		assertRefused(login, R.id.log_in, R.string.registration_invalid_email);
		assertRefused(login, R.id.dontHaveAccountRegister, R.string.registration_invalid_email);
		login = form("ana@b.c", "short12");
		assertRefused(login, R.id.log_in, R.string.registration_inavalid_password);
		assertRefused(login, R.id.dontHaveAccountRegister, R.string.registration_inavalid_password);
		login = form("ana@b.c", "password1");
		// With the active network disconnected, both buttons are expected to refuse with
		// no_internet even though the fields are valid.
		shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
						NetworkInfo.State.DISCONNECTED));
		assertRefused(login, R.id.log_in, R.string.no_internet);
		assertRefused(login, R.id.dontHaveAccountRegister, R.string.no_internet);
	}

	@Test
	public void refusedLoginAndTakenEmailBringTheFormBack() {
		jokeo.addUser("ana@b.c", "password1");
		R15wordsLogin login = form("ana@b.c", "password2");
		// Failure toasts are registration_failed_error, then a newline, then the service's
		// message.
		String failed = login.getString(R.string.registration_failed_error) + "\n";
		assertFormBackAfter(login, R.id.log_in, failed + "Wrong email or password.");
		assertFormBackAfter(login, R.id.dontHaveAccountRegister, failed + "This email is already registered.");
		// Pressing back from the form is expected to open LandingActivity and finish the login
		// screen.
		login.onBackPressed();
		assertEquals(LandingActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void unverifiedOrFailedFacebookLoginBringsTheFormBack() throws Exception {
		Session.setSignInProfile(facebookUser(false));
		R15wordsLogin login = form("", "");
		assertFormBackAfter(login, R.id.facebook, login.getString(R.string.facebook_user_not_verified));
		// An unverified Facebook user is expected to leave no active session.
		assertNull(Session.getActiveSession());
		// With no profile set, getting the Facebook details fails and the form comes back with
		// that message.
		Session.setSignInProfile(null);
		assertFormBackAfter(login, R.id.facebook, login.getString(R.string.failed_to_get_details_from_facebook));
	}

	@Test
	public void failedGoogleConnectionBringsTheFormBack() {
		R15wordsLogin login = form("", "");
		assertFormBackAfter(login, R.id.google, login.getString(R.string.user_is_on_connection_failed));
		// Resets the toast record so the next assertion cannot pass on the toast already shown.
		ShadowToast.reset();
		// With googleApiClient null, the toast is expected at once, without idling.
		login.googleApiClient = null;
		click(login, R.id.google);
		assertEquals(login.getString(R.string.user_is_on_connection_failed), latestToast());
	}
}

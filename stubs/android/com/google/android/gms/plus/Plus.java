/*
 * Stand-in for Google Play services' Plus: the Google+ API and scope for GoogleApiClient, and
 * AccountApi and PeopleApi, which answer from the profile a test (or the start) handed in with
 * setSignInProfile, and only for a connected client.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {

	public static final Api API = new Api();
	public static final Scope SCOPE_PLUS_LOGIN = new Scope();
	public static final Account AccountApi = new Account();
	public static final People PeopleApi = new People();

	private static String signInAccountName;
	private static Person signInPerson;

	private Plus() {
	}

	/**
	 * Hand-in: the account name (email) and profile the next GoogleApiClient.connect signs in.
	 * Either may be null; with both null, connects fail.
	 */
	public static void setSignInProfile(String accountName, Person person) {
		signInAccountName = accountName;
		signInPerson = person;
	}

	/**
	 * Read by GoogleApiClient.connect to decide whether the sign-in succeeds.
	 */
	public static boolean isSignInProfileSet() {
		return signInAccountName != null || signInPerson != null;
	}

	public static final class Account {

		private Account() {
		}

		/**
		 * The handed-in account name; throws IllegalStateException when the client is not
		 * connected.
		 */
		public String getAccountName(GoogleApiClient client) {
			if (client == null || !client.isConnected()) {
				throw new IllegalStateException("GoogleApiClient is not connected.");
			}
			return signInAccountName;
		}
	}

	public static final class People {

		private People() {
		}

		/**
		 * The handed-in profile; null when the client is not connected or there is none.
		 */
		public Person getCurrentPerson(GoogleApiClient client) {
			if (client == null || !client.isConnected()) {
				return null;
			}
			return signInPerson;
		}
	}
}

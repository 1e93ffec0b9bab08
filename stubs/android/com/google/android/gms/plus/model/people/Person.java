/*
 * Stand-in for Google Play services' Person: a Google+ profile, built with the public
 * constructor to hand it to Plus.setSignInProfile. The gender is a Gender code, as the real
 * one's is. The fields the constructor does not take answer null, and the circled-by count 0.
 * Image and Name give their text as JSON, as the real ones do and as R15wordsLogin reads the
 * image.
 */
package com.google.android.gms.plus.model.people;

import org.json.JSONException;
import org.json.JSONObject;

public class Person {

	public interface Gender {
		int MALE = 0;
		int FEMALE = 1;
	}

	public static final class Name {

		private final String familyName;
		private final String givenName;

		Name(String familyName, String givenName) {
			this.familyName = familyName;
			this.givenName = givenName;
		}

		public String getFamilyName() {
			return familyName;
		}

		public String getGivenName() {
			return givenName;
		}

		@Override
		public String toString() {
			return toJson("familyName", familyName, "givenName", givenName);
		}
	}

	public static final class Image {

		private final String url;

		Image(String url) {
			this.url = url;
		}

		/**
		 * For example {"url":"http://x/y.jpg"}.
		 */
		@Override
		public String toString() {
			return toJson("url", url);
		}
	}

	private final String id;
	private final String displayName;
	private final Name name;
	private final Image image;
	private final int gender;

	/**
	 * With a null imageUrl the profile has no image, and getImage answers null.
	 */
	public Person(String id, String displayName, String givenName, String familyName, String imageUrl, int gender) {
		this.id = id;
		this.displayName = displayName;
		this.name = new Name(familyName, givenName);
		this.image = imageUrl == null ? null : new Image(imageUrl);
		this.gender = gender;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Name getName() {
		return name;
	}

	public Image getImage() {
		return image;
	}

	public int getGender() {
		return gender;
	}

	public String getBirthday() {
		return null;
	}

	public int getCircledByCount() {
		return 0;
	}

	public String getCurrentLocation() {
		return null;
	}

	public String getLanguage() {
		return null;
	}

	public String getNickname() {
		return null;
	}

	public String getUrl() {
		return null;
	}

	public String getBraggingRights() {
		return null;
	}

	public String getAboutMe() {
		return null;
	}

	/**
	 * A JSON object of the given names and values; null values are left out.
	 */
	private static String toJson(String... namesAndValues) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < namesAndValues.length; i += 2) {
				json.put(namesAndValues[i], namesAndValues[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json.toString();
	}
}

/*
 * Stand-in for the Facebook SDK's GraphUser: the signed-in user's profile. The real one is an
 * interface over a JSON object; this one is a class built from that JSON object, which is also
 * how a test hands a profile to Session.setSignInProfile.
 */
package com.facebook.model;

import org.json.JSONObject;

public class GraphUser {

	private final JSONObject json;

	public GraphUser(JSONObject json) {
		this.json = json;
	}

	/**
	 * The value under name, or null when it is absent or JSON null.
	 */
	public Object getProperty(String name) {
		Object value = json.opt(name);
		return value == JSONObject.NULL ? null : value;
	}

	public String getId() {
		return getText("id");
	}

	public String getName() {
		return getText("name");
	}

	public String getFirstName() {
		return getText("first_name");
	}

	public String getLastName() {
		return getText("last_name");
	}

	public String getBirthday() {
		return getText("birthday");
	}

	public JSONObject getInnerJSONObject() {
		return json;
	}

	private String getText(String name) {
		Object value = getProperty(name);
		return value == null ? null : value.toString();
	}
}

package com.dallerel.swahili.api;

import retrofit.RestAdapter;

/**
 * Hands out the app's one JokeoService, built on the base URL that the system property
 * "jokeo.url" names; a changed setting builds the service anew on the next call.
 */
public final class JokeoApiHolder {

	private static final String DEFAULT_URL = "http://localhost:8080";

	private static JokeoService jokeoService;
	private static String serviceUrl;

	private JokeoApiHolder() {
	}

	public static synchronized JokeoService getJokeoService() {
		String url = System.getProperty("jokeo.url", DEFAULT_URL);
		if (jokeoService == null || !url.equals(serviceUrl)) {
			jokeoService = new RestAdapter.Builder().setEndpoint(url).build().create(JokeoService.class);
			serviceUrl = url;
		}
		return jokeoService;
	}
}

package com.dallerel.swahili.api;

import retrofit.RetrofitError;

/**
 * The service's answer to a user or upload call, and the body of every refusal.
 */
public class JokeoResponse {
	public String message;
	public String userId;

	/** The service's message for a failed call, or the network error's when there is no body. */
	public static String messageOf(RetrofitError error) {
		try {
			JokeoResponse response = (JokeoResponse) error.getBodyAs(JokeoResponse.class);
			if (response != null && response.message != null) {
				return response.message;
			}
		} catch (RuntimeException e) {
			// No readable body: fall back to the error itself.
		}
		return error.getMessage() != null ? error.getMessage() : "Network error";
	}
}

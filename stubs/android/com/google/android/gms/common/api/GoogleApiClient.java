/*
 * Stand-in for Google Play services' GoogleApiClient: the client that signs in to Google+. A
 * connect succeeds only when a profile was handed to Plus.setSignInProfile beforehand; otherwise
 * it fails with SIGN_IN_FAILED, as the real service reports a failed sign-in. The result is
 * posted to the main looper, so it arrives after connect returns; until then the client is
 * connecting.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.Plus;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {

		private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();
		private final List<OnConnectionFailedListener> connectionFailedListeners = new ArrayList<OnConnectionFailedListener>();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			connectionCallbacks.add(callbacks);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			connectionFailedListeners.add(listener);
			return this;
		}

		public Builder addApi(Api api, Object options) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}

	private final List<ConnectionCallbacks> connectionCallbacks;
	private final List<OnConnectionFailedListener> connectionFailedListeners;
	private boolean connecting;
	private boolean connected;

	private GoogleApiClient(Builder builder) {
		connectionCallbacks = new ArrayList<ConnectionCallbacks>(builder.connectionCallbacks);
		connectionFailedListeners = new ArrayList<OnConnectionFailedListener>(builder.connectionFailedListeners);
	}

	/**
	 * Does nothing while connected or connecting. Otherwise the posted result connects the
	 * client and calls onConnected(null) on the callbacks, or calls onConnectionFailed with
	 * SIGN_IN_FAILED on the listeners.
	 */
	public void connect() {
		if (connected || connecting) {
			return;
		}
		connecting = true;
		final boolean signIn = Plus.isSignInProfileSet();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// A client disconnected before its result arrived stays disconnected.
				if (!connecting) {
					return;
				}
				connecting = false;
				if (signIn) {
					connected = true;
					for (ConnectionCallbacks callbacks : connectionCallbacks) {
						callbacks.onConnected(null);
					}
				} else {
					ConnectionResult result = new ConnectionResult();
					for (OnConnectionFailedListener listener : connectionFailedListeners) {
						listener.onConnectionFailed(result);
					}
				}
			}
		});
	}

	public void disconnect() {
		connecting = false;
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isConnecting() {
		return connecting;
	}
}

/*
 * Stand-in for Google Play services' Api: only a token, such as Plus.API, that
 * GoogleApiClient.Builder.addApi takes.
 */
package com.google.android.gms.common.api;

public final class Api {
}

/*
 * Stand-in for Google Play services' Scope: only a token, such as Plus.SCOPE_PLUS_LOGIN, that
 * GoogleApiClient.Builder.addScope takes.
 */
package com.google.android.gms.common.api;

public final class Scope {
}

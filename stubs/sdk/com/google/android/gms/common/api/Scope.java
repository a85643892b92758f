/*
 * Stand-in for com.google.android.gms.common.api.Scope (Google Play services): an OAuth scope
 * asked for by a GoogleApiClient.
 */
package com.google.android.gms.common.api;

public final class Scope {
}

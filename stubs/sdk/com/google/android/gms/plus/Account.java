/*
 * Stand-in for com.google.android.gms.plus.Account (Google Play services Google+): the name of the
 * device account (Plus.setDeviceAccount).
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Account {

	Account() {
	}

	public String getAccountName(GoogleApiClient googleApiClient) {
		return Plus.deviceAccountName;
	}
}

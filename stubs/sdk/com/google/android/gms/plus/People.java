/*
 * Stand-in for com.google.android.gms.plus.People (Google Play services Google+): the profile of
 * the device account (Plus.setDeviceAccount).
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public final class People {

	People() {
	}

	public Person getCurrentPerson(GoogleApiClient googleApiClient) {
		return Plus.deviceAccountPerson;
	}
}

/*
 * Stand-in for com.google.android.gms.plus.Plus (Google Play services Google+). The Google account
 * on the device is none by default; a test hands one over with setDeviceAccount.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {

	public static final Api API = new Api();

	public static final Scope SCOPE_PLUS_LOGIN = new Scope();

	public static final People PeopleApi = new People();

	public static final Account AccountApi = new Account();

	static String deviceAccountName;

	static Person deviceAccountPerson;

	private Plus() {
	}

	/**
	 * Test hook: the Google account on the device, its name (the email) and its Google+ profile;
	 * either may be null, both null (the default) is no account.
	 */
	public static void setDeviceAccount(String accountName, Person person) {
		deviceAccountName = accountName;
		deviceAccountPerson = person;
	}
}

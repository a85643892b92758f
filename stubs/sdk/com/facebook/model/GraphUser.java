/*
 * Stand-in for com.facebook.model.GraphUser (Facebook SDK 3.x): the Facebook user of the device
 * account, built by a test and handed over with Session.setDeviceAccount.
 */
package com.facebook.model;

import java.util.HashMap;
import java.util.Map;

public class GraphUser {

	private final Map<String, Object> properties = new HashMap<String, Object>();

	/** birthday as Facebook gives it (MM/dd/yyyy), gender "male" or "female". */
	public GraphUser(String id, String firstName, String lastName, String email, boolean verified,
			String birthday, String gender, String link) {
		properties.put("id", id);
		properties.put("first_name", firstName);
		properties.put("last_name", lastName);
		properties.put("name", firstName + " " + lastName);
		properties.put("email", email);
		properties.put("verified", verified);
		properties.put("birthday", birthday);
		properties.put("gender", gender);
		properties.put("link", link);
	}

	public Object getProperty(String propertyName) {
		return properties.get(propertyName);
	}

	public String getId() {
		return (String) properties.get("id");
	}

	public String getName() {
		return (String) properties.get("name");
	}

	public String getFirstName() {
		return (String) properties.get("first_name");
	}

	public String getMiddleName() {
		return (String) properties.get("middle_name");
	}

	public String getLastName() {
		return (String) properties.get("last_name");
	}

	public String getLink() {
		return (String) properties.get("link");
	}

	public String getUsername() {
		return (String) properties.get("username");
	}

	public String getBirthday() {
		return (String) properties.get("birthday");
	}

	public Object getLocation() {
		return properties.get("location");
	}
}

/*
 * Stand-in for com.google.android.gms.plus.model.people.Person (Google Play services Google+): a
 * Google+ profile, built by a test and handed over with Plus.setDeviceAccount.
 */
package com.google.android.gms.plus.model.people;

import org.json.JSONObject;

public class Person {

	public static final class Name {

		private final String givenName;

		private final String familyName;

		Name(String givenName, String familyName) {
			this.givenName = givenName;
			this.familyName = familyName;
		}

		public String getGivenName() {
			return givenName;
		}

		public String getFamilyName() {
			return familyName;
		}
	}

	public static final class Image {

		private final String url;

		Image(String url) {
			this.url = url;
		}

		/** JSON, as the Play services objects print themselves. */
		@Override
		public String toString() {
			return "{\"url\":" + JSONObject.quote(url) + "}";
		}
	}

	private final String id;

	private final String displayName;

	private final Name name;

	private final Image image;

	private final int gender;

	private final String birthday;

	/** gender 0 male, 1 female, 2 other; birthday yyyy-MM-dd; imageUrl null: no image. */
	public Person(String id, String displayName, String givenName, String familyName, String imageUrl,
			int gender, String birthday) {
		this.id = id;
		this.displayName = displayName;
		this.name = new Name(givenName, familyName);
		this.image = imageUrl == null ? null : new Image(imageUrl);
		this.gender = gender;
		this.birthday = birthday;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Name getName() {
		return name;
	}

	public Image getImage() {
		return image;
	}

	public int getGender() {
		return gender;
	}

	public String getBirthday() {
		return birthday;
	}

	/**
	 * Always 0 here, whatever the profile, unlike Play services, which gives the profile's own
	 * count.
	 */
	public int getCircledByCount() {
		return 0;
	}

	/**
	 * This and the next five getters give null here, unlike Play services, which returns the
	 * profile's values.
	 */
	public String getCurrentLocation() {
		return null;
	}

	public String getLanguage() {
		return null;
	}

	public String getNickname() {
		return null;
	}

	public String getUrl() {
		return null;
	}

	public String getBraggingRights() {
		return null;
	}

	public String getAboutMe() {
		return null;
	}
}

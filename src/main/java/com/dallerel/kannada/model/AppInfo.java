/*
 * Holds one app listing's identifier, title, icon URL and integer rating. The constructor sets all
 * four together, and each can be replaced later through its setter. No value is checked or parsed.
 */
package com.dallerel.kannada.model;

public final class AppInfo {
	private String title;
	private String appIconUrl;
	private int userRating;
	private String appId;

	/**
	 * The parameter order puts appId first, unlike the field order, so positional callers must
	 * follow this signature.
	 */
	public AppInfo(String appId, String title, String appIconUrl, int userRating) {
		super();
		this.title = title;
		this.appIconUrl = appIconUrl;
		this.appId = appId;
		this.userRating = userRating;
	}

	public String getAppIconUrl() {
		return appIconUrl;
	}

	public String getAppId() {
		return appId;
	}

	public String getTitle() {
		return title;
	}

	public int getUserRating() {
		return userRating;
	}

	public void setAppIconUrl(String appIconUrl) {
		this.appIconUrl = appIconUrl;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserRating(int userRating) {
		this.userRating = userRating;
	}

}

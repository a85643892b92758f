/*
 * Mutable row for one language entry: an id, a name, a user-selected marker and a status, all as
 * strings, plus an integer verticalLine.
 */
package com.dallerel.kannada.model;

public final class LanguageRowItem {
	private String id;
	private String name;
	private String userSelected;
	private String status;
	private int verticalLine;

	public LanguageRowItem() {
	}

	public LanguageRowItem(String id, String name, String userSelected,
			String status, int verticalLine) {
		this.id = id;
		this.name = name;
		this.userSelected = userSelected;
		this.status = status;
		this.verticalLine = verticalLine;
	}

	/**
	 * This constructor leaves verticalLine at 0.
	 */
	public LanguageRowItem(String id, String name, String userSelected,
			String status) {
		this.id = id;
		this.name = name;
		this.userSelected = userSelected;
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public String getUserSelected() {
		return userSelected;
	}

	/**
	 * The accessor for verticalLine is named getVertical_line, and its setter follows the same
	 * underscore form.
	 */
	public int getVertical_line() {
		return verticalLine;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUserSelected(String userSelected) {
		this.userSelected = userSelected;
	}

	public void setVertical_line(int verticalLine) {
		this.verticalLine = verticalLine;
	}

	/**
	 * The text leaves out verticalLine, so two rows differing only in that value print the same.
	 */
	@Override
	public String toString() {
		return "LanguageRowItem [id=" + id + ", name=" + name
				+ ", userSelected=" + userSelected + ", status=" + status + "]";
	}

}

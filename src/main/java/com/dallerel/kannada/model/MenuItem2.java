/*
 * Mutable pair of a title string and an integer icon value, both set by the constructor and
 * replaceable through setters.
 */
package com.dallerel.kannada.model;

public final class MenuItem2 {
	private String title;
	private int icon;

	public MenuItem2(String title, int icon) {
		super();
		this.title = title;
		this.icon = icon;
	}

	public int getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}

/*
 * Pairs a display title with either a Bitmap or a string code, depending on which constructor
 * builds it. The other value stays null until its setter is called.
 */
package com.dallerel.kannada.model;

import android.graphics.Bitmap;

public final class ImageItem {

	/**
	 * These fields are package-private, so other classes in this package can read or write them
	 * directly.
	 */
	Bitmap image;
	String title;
	String code;

	public ImageItem(Bitmap image, String title) {
		super();
		this.image = image;
		this.title = title;
	}

	public ImageItem(String title, String code) {
		super();
		this.title = title;
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}

/*
 * Passes the click to SuggestSomething.selectImageFromGallery; this listener keeps no state of its
 * own.
 */
package com.dallerel.kannada;

import android.view.View;

final class ImagePickClickListener implements View.OnClickListener {
	final SuggestSomething activity;
	ImagePickClickListener(SuggestSomething suggestSomething) {
		activity = suggestSomething;
	}
	@Override
	public final void onClick(View view) {
		activity.selectImageFromGallery();
	}
}

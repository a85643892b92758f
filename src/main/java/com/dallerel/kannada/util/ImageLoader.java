/*
 * Starts a background bitmap load for the given views as soon as it is constructed; the instance
 * itself keeps no state.
 */
package com.dallerel.kannada.util;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

public final class ImageLoader {

	public ImageLoader(ImageView imageView, String url, Button button, View view, ProgressBar progressBar) {

		new BitmapLoadTask(this, url, imageView, button, view, progressBar).execute();

	}

}

/*
 * Downloads an image from a URL on a background thread. Back on the UI thread, it shows the image,
 * reveals the button and the extra view, and hides the progress bar. Any download or decode
 * failure yields a null bitmap, which leaves every view as it was.
 */
package com.dallerel.kannada.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dallerel.kannada.R;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Object that loads a Bitmap in background thread.
 */
final class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {

	final ImageLoader loader;
	private final String url;
	private final ImageView imageView;
	private final Button button;
	private final ProgressBar progressBar;
	private final View view;

	/**
	 * Stores the image address and the views shown once the image has loaded.
	 */
	BitmapLoadTask(ImageLoader loader, String url, ImageView imageView, Button button, View view, ProgressBar progressBar) {

		this.loader = loader;
		this.url = url;

		this.imageView = imageView;
		this.button = button;
		this.view = view;
		this.progressBar = progressBar;

	}

	@Override
	protected final Bitmap doInBackground(Void... params) {

		// Declared outside the try so that a stream opened before a failure can still be closed
		// below.
		InputStream stream = null;
		Bitmap bitmap = null;

		try {

			URL imageUrl = new URL(url);
			URLConnection connection = imageUrl.openConnection();
			stream = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(stream);

		} catch (Exception exception) {
		}

		if (stream != null) {
			try {
				stream.close();
			} catch (Exception exception) {
			}
		}
		return bitmap;

	}

	@Override
	protected final void onPostExecute(Bitmap bitmap) {

		// A null bitmap, whether from a swallowed exception or from BitmapFactory failing to
		// decode, skips every view change, so the progress bar stays visible.
		if (bitmap != null) {
			try {

				imageView.setImageBitmap(bitmap);
				button.setVisibility(View.VISIBLE);
				view.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);

			} catch (Exception exception) {
				// The launcher icon is used only when no earlier image already fills the view.
				if (imageView.getDrawable() == null) {
					imageView.setImageResource(R.drawable.jokeo_launcher);
				}
			}
		}

	}

}

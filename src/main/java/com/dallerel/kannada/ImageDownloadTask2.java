/*
 * Downloads an image URL in the background for UploadFunnyPicActivity and makes it the selected
 * upload file. onPreExecute shows loading. doInBackground copies the URL stream into a cache file
 * and returns its Uri, or null on any error. onPostExecute hides loading and turns the Uri into a
 * path. If the path names an existing file, it sets selectedFile and a preview decoded by
 * ImageUtils.decodeFile with 70.
 */
package com.dallerel.kannada;

import android.net.Uri;
import android.os.AsyncTask;

import com.dallerel.kannada.util.ImageUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import retrofit.mime.TypedFile;

final class ImageDownloadTask2 extends AsyncTask<Void, Void, Uri> {
	final UploadFunnyPicActivity activity;
	private final String url;

	ImageDownloadTask2(UploadFunnyPicActivity picActivity, String url) {
		activity = picActivity;
		this.url = url;
	}

	@Override
	protected final void onPreExecute() {
		activity.showLoading();
	}

	@Override
	protected final Uri doInBackground(Void... voids) {
		InputStream inputStream = null;
		OutputStream outputStream = null;
		Uri uri = null;
		try {
			inputStream = new URL(url).openConnection().getInputStream();
			// Every download uses the same cache file name, so each new download writes over the
			// last one.
			uri = Uri.fromFile(new File(ImageUtils.getCacheDirectory(activity.context), "/funny_pic_downloaded"));
			outputStream = activity.getContentResolver().openOutputStream(uri);
			ImageUtils.CopyStream(inputStream, outputStream);
		} catch (Exception exception) {
			uri = null;
		} finally {
			// A stream left null by an early failure throws on close, and the empty catches absorb
			// it so the method still returns.
			try {
				inputStream.close();
			} catch (Exception e) {
				
			}
			try {
				outputStream.close();
			} catch (Exception e) {
				
			}
		}
		return uri;
	}

	@Override
	protected final void onPostExecute(Uri uri) {
		activity.hideLoading();
		if (uri != null) {
			String path = ImageUtils.getPath(activity.context, uri);
			if (path == null || "".equals(path.trim())) {
				activity.showToast("Unable to pick images.");
				return;
			}
			File file = new File(path);
			if (!file.exists() || !file.isFile()) {
				return;
			}
			activity.selectedFile = new TypedFile("image/*", file);
			activity.previewImage.setImageBitmap(ImageUtils.decodeFile(file, 70));
			return;
		}
		activity.showToast("Unable to pick images.");
	}
}

/*
 * Runs the download on AsyncTask's background thread, with progress shown before it starts and
 * hidden afterwards on every outcome. The image is decoded into a Bitmap and re-encoded as JPEG at
 * quality 100 into a fixed file in the image cache directory. Any exception yields a null Uri, and
 * a null result skips cropping.
 */
package com.dallerel.kannada;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.dallerel.kannada.util.ImageUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * This task downloads the image in background from web and stores it into the local cache, 
 * then starts cropping.
 */

final class ProfileImageDownloadTask extends AsyncTask<Void, Void, Uri>
{
	final MyProfile profile;
	private final String imageUrl;

	ProfileImageDownloadTask(MyProfile profile,String imageUrl)
	{
		this.profile = profile;
		this.imageUrl = imageUrl;
	}

	@Override
	protected void onPreExecute() {
		profile.showProgress();
	}

	@Override
	protected Uri doInBackground(Void... params) {

		InputStream is = null;
		OutputStream os = null;
		Uri uri = null;
		try{
			URL url = new URL(imageUrl);
			URLConnection urlConn = url.openConnection();
			is = urlConn.getInputStream();
			// Because the file name is fixed, each download overwrites the previous one.
			File file = new File(ImageUtils.getCacheDirectory(this.profile),"/jokeo_profile_download.jpg");
			uri = Uri.fromFile(file);
			os = profile.getContentResolver().openOutputStream(uri);
			// If decoding fails and returns null, the resulting exception makes the task return
			// null.
			BitmapFactory.decodeStream(is).compress(Bitmap.CompressFormat.JPEG, 100, os);
			return uri;
		}catch(Exception e){
			return null;
		} finally {
			/*
			 * These Utilities are used to release system resources. 
			 */
			if(is != null){
				try{
					is.close();
				}catch(Exception ex){}
			}
			if(os != null){
				try{
					os.close();
				}catch(Exception ex1){}
			}
		}
	}

	@Override
	protected void onPostExecute(Uri result){
		profile.hideProgress();
		if(result != null)
			profile.cropImage(result);
	}
}

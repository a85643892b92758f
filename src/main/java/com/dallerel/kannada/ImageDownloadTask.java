/*
 * Downloads the image at SharePageActivity.imageUrl into the app's cache directory on a background
 * thread. The activity's progress indicator is shown before the download and hidden after it. The
 * result is passed back through activity.imageUri: it holds the file URI of the cached copy on
 * success and is set to null if any step throws.
 */
package com.dallerel.kannada;

import android.net.Uri;
import android.os.AsyncTask;

import com.dallerel.kannada.util.ImageUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

final class ImageDownloadTask extends AsyncTask<Void, Integer, Void> {

    final SharePageActivity activity;

    ImageDownloadTask(SharePageActivity sharePageActivity) {
        activity = sharePageActivity;
    }

    @Override
    protected final void onPreExecute() {
        activity.showProgress();
    }

    @Override
    protected final Void doInBackground(Void[] params) {
        InputStream    in        = null;
        OutputStream   out       = null;

        try {
            in = new URL(activity.imageUrl).openConnection().getInputStream();
            // The cache file is named after activity.imageName and placed inside the directory
            // returned by ImageUtils.getCacheDirectory.
            File directory = new File(ImageUtils.getCacheDirectory(activity.getApplicationContext()), "/"+activity.imageName);

            // imageUri is assigned before the output stream is opened. That is why the catch must
            // clear it, so that a failed open or copy does not leave a URI behind.
            activity.imageUri = Uri.fromFile(directory);
            out = activity.getContentResolver().openOutputStream(activity.imageUri);
            ImageUtils.CopyStream(in, out);
        } catch(Exception e) {
            activity.imageUri = null;
        } finally {
            // Each stream is closed inside its own try, so an error while closing one does not
            // skip closing the other.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ex) {
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        activity.hideProgress();
    }
}

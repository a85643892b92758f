package com.dallerel.kannada.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * The actual AsyncTask that will asynchronously download the image.
 */
final class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap>
{
  /** the reference to the image view. */
  private final WeakReference<ImageView> imageViewRef;
  
  /** the main object. */
  final ImageDownloader                  downloader;
  
  /** url. */
  String                                 url;
  
  /** Constructor.
   * @param downloaderTemp the downloader.
   * @param imageViewTemp the imageview.
   */
  public BitmapDownloaderTask (final ImageDownloader downloaderTemp,
      final ImageView imageViewTemp)
  {
    this.downloader = downloaderTemp;
    imageViewRef = new WeakReference<ImageView> (imageViewTemp);
  }
  
  @Override
  protected Bitmap doInBackground (final String... params)
  {
    Bitmap bitmap = null;
    try
    {
      url = params[0];
      bitmap = downloader.downloadBitmap (url);
    }
    catch (Exception e)
    {
    }
    return bitmap;
  }
  
  @Override
  protected void onPostExecute (final Bitmap bitmapTemp)
  {
    try
    {
      Bitmap bitmap = bitmapTemp;
      if (isCancelled())
      {
        bitmap = null;
      }
      downloader.storeBitmap (url, bitmap);
      
      if (imageViewRef != null)
      {
        ImageView imageView = imageViewRef.get();
        BitmapDownloaderTask bitmapDownloaderTask = ImageDownloader
            .getBitmapDownloaderTask (imageView);
        // Change bitmap only if this process is still associated with it
        if (this == bitmapDownloaderTask
            || downloader.mode != ImageDownloader.Mode.CORRECT)
        {
          imageView.setImageBitmap (bitmap);
        }
      }
    }
    catch (Exception e)
    {
    }
  }
  
}

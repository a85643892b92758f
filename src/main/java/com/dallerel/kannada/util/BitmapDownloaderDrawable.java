package com.dallerel.kannada.util;

import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

/**
 * A fake Drawable that will be attached to the imageView while the download is
 * in progress.
 */
final class BitmapDownloaderDrawable extends ColorDrawable
{
  /** task reference. */
  private final WeakReference<BitmapDownloaderTask> taskRef;
  
  /** Constructor.
   * @param bitmapDownloaderTaskTemp the task.
   */
  public BitmapDownloaderDrawable (final BitmapDownloaderTask bitmapDownloaderTaskTemp)
  {
    taskRef = new WeakReference<BitmapDownloaderTask> (bitmapDownloaderTaskTemp);
  }
  
  /** get theBitmapDownloaderTask.
   * @return theBitmapDownloaderTask. */
  public BitmapDownloaderTask getBitmapDownloaderTask()
  {
    BitmapDownloaderTask bitmapDownloaderTaskTemp = null;
    try
    {
      bitmapDownloaderTaskTemp = taskRef.get();
    }
    catch (Exception e)
    {
    }
    return bitmapDownloaderTaskTemp;
  }
}

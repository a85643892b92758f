package com.dallerel.kannada.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Downloads images from the web and binds them to ImageViews. Each download runs in a
 * {@link BitmapDownloaderTask}; while it runs, the view shows its default image under a
 * {@link BitmapDownloaderDrawable} that ties the view to the task, so a view that is given another
 * URL meanwhile cancels the old download and never gets its result. Downloaded bitmaps are kept in
 * a small in-memory cache that a {@link CacheClearTask} empties once no image has been asked for
 * during a while. A download that fails leaves the default image.
 */
public final class ImageDownloader
{
  /** How a download is bound to its view. */
  enum Mode
  {
    /** download in a task tied to the view by a {@link BitmapDownloaderDrawable}. */
    CORRECT
  }
  
  /** the mode used. */
  Mode mode = Mode.CORRECT;
  
  /** number of bitmaps kept in memory. */
  private static final int HARD_CACHE_CAPACITY = 10;
  
  /** time after the last request when the cache is emptied, in milliseconds. */
  private static final int DELAY_BEFORE_PURGE = 60 * 1000;
  
  /** the one downloader. */
  private static final ImageDownloader DOWNLOADER = new ImageDownloader();
  
  /** the downloads waiting for their image, by view. */
  private static final WeakHashMap<ImageView, PendingImage> PENDING = new WeakHashMap<ImageView, PendingImage>();
  
  /** the cache, least recently used first. */
  private final LinkedHashMap<String, Bitmap> bitmapCache = new LinkedHashMap<String, Bitmap> (
      HARD_CACHE_CAPACITY / 2, 0.75f, true)
  {
    private static final long serialVersionUID = 1L;
    
    @Override
    protected boolean removeEldestEntry (final Map.Entry<String, Bitmap> eldest)
    {
      return size() > HARD_CACHE_CAPACITY;
    }
  };
  
  /** runs the purge on the main thread. */
  private final Handler purgeHandler = new Handler (Looper.getMainLooper());
  
  /** the purge. */
  private final CacheClearTask purger = new CacheClearTask (this);
  
  /** What a view waits for: the URL, its default image and the progress bar shown meanwhile. */
  private static final class PendingImage
  {
    /** url. */
    final String url;
    
    /** the default image. */
    final int defaultResId;
    
    /** the progress bar, or null. */
    ImageView progressBar;
    
    /** Constructor.
     * @param urlTemp the url.
     * @param defaultResIdTemp the default image.
     * @param progressBarTemp the progress bar, or null.
     */
    PendingImage (final String urlTemp, final int defaultResIdTemp,
        final ImageView progressBarTemp)
    {
      this.url = urlTemp;
      this.defaultResId = defaultResIdTemp;
      this.progressBar = progressBarTemp;
    }
  }
  
  /** Shows the image at the url in the imageView, the default image until it has come.
   * @param url the image url.
   * @param imageView the imageview.
   * @param defaultResId the default image.
   */
  public static void download (final String url, final ImageView imageView,
      final int defaultResId)
  {
    DOWNLOADER.load (url, imageView, defaultResId, null);
  }
  
  /** Same as {@link #download}, with a progress bar shown until the download is over.
   * @param url the image url.
   * @param imageView the imageview.
   * @param defaultResId the default image.
   * @param progressBar the progress bar imageview.
   */
  public static void download1 (final String url, final ImageView imageView,
      final int defaultResId, final ImageView progressBar)
  {
    progressBar.setVisibility (View.VISIBLE);
    DOWNLOADER.load (url, imageView, defaultResId, progressBar);
  }
  
  /** Forgets the progress bar once it is hidden.
   * @param progressBar the progress bar imageview.
   */
  static void makeProgressBarNull (final ImageView progressBar)
  {
    for (PendingImage pending : PENDING.values())
    {
      if (pending.progressBar == progressBar)
      {
        pending.progressBar = null;
      }
    }
  }
  
  /** get the task downloading for the imageView.
   * @param imageView the imageview.
   * @return the task, or null when no download is tied to the view. */
  static BitmapDownloaderTask getBitmapDownloaderTask (final ImageView imageView)
  {
    if (imageView != null)
    {
      Drawable drawable = imageView.getDrawable();
      if (drawable instanceof LayerDrawable)
      {
        LayerDrawable layers = (LayerDrawable) drawable;
        drawable = layers.getDrawable (layers.getNumberOfLayers() - 1);
      }
      if (drawable instanceof BitmapDownloaderDrawable)
      {
        return ((BitmapDownloaderDrawable) drawable).getBitmapDownloaderTask();
      }
    }
    return null;
  }
  
  /** Shows the cached bitmap, or starts its download.
   * @param url the image url.
   * @param imageView the imageview.
   * @param defaultResId the default image.
   * @param progressBar the progress bar, or null.
   */
  private void load (final String url, final ImageView imageView,
      final int defaultResId, final ImageView progressBar)
  {
    resetPurgeTimer();
    Bitmap bitmap = url == null ? null : getBitmapFromCache (url);
    if (url != null && bitmap == null)
    {
      PENDING.put (imageView, new PendingImage (url, defaultResId, progressBar));
      forceDownload (url, imageView, defaultResId);
      return;
    }
    
    // nothing to download: the cached bitmap, or the default image when there is no url
    cancelPotentialDownload (url, imageView);
    if (bitmap == null)
    {
      imageView.setImageResource (defaultResId);
    }
    else
    {
      imageView.setImageBitmap (bitmap);
    }
    PendingImage pending = PENDING.remove (imageView);
    if (pending != null && pending.progressBar != null
        && pending.progressBar != progressBar)
    {
      new ProgressHideCallback (pending.progressBar).onCompleted (null, imageView);
    }
    if (progressBar != null)
    {
      new ProgressHideCallback (progressBar).onCompleted (null, imageView);
    }
  }
  
  /** Starts the download, unless the same url is already downloading for the view.
   * @param url the image url.
   * @param imageView the imageview.
   * @param defaultResId the default image.
   */
  private void forceDownload (final String url, final ImageView imageView,
      final int defaultResId)
  {
    if (cancelPotentialDownload (url, imageView))
    {
      BitmapDownloaderTask task = new BitmapDownloaderTask (this, imageView);
      Drawable defaultImage = ContextCompat.getDrawable (imageView.getContext(), defaultResId);
      imageView.setImageDrawable (new LayerDrawable (new Drawable[] {
          defaultImage, new BitmapDownloaderDrawable (task) }));
      task.execute (url);
    }
  }
  
  /** Cancels the view's download of another url.
   * @param url the image url.
   * @param imageView the imageview.
   * @return false when the same url is already downloading for the view. */
  private static boolean cancelPotentialDownload (final String url,
      final ImageView imageView)
  {
    BitmapDownloaderTask bitmapDownloaderTask = getBitmapDownloaderTask (imageView);
    if (bitmapDownloaderTask != null)
    {
      String bitmapUrl = bitmapDownloaderTask.url;
      if (bitmapUrl == null || !bitmapUrl.equals (url))
      {
        bitmapDownloaderTask.cancel (true);
      }
      else
      {
        return false;
      }
    }
    return true;
  }
  
  /** Downloads the image with a GET and decodes it.
   * @param url the image url.
   * @return the bitmap, or null when it cannot be had. */
  Bitmap downloadBitmap (final String url)
  {
    HttpURLConnection connection = null;
    InputStream inputStream = null;
    try
    {
      connection = (HttpURLConnection) new URL (url).openConnection();
      connection.setRequestMethod ("GET");
      if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
      {
        inputStream = connection.getInputStream();
        return BitmapFactory.decodeStream (new SkippingInputStream (inputStream));
      }
    }
    catch (Exception e)
    {
    }
    finally
    {
      if (inputStream != null)
      {
        try
        {
          inputStream.close();
        }
        catch (Exception e)
        {
        }
      }
      if (connection != null)
      {
        connection.disconnect();
      }
    }
    return null;
  }
  
  /** Keeps a downloaded bitmap and ends the waits for its url: their progress bars are hidden,
   * and when the download failed, the views still waiting for it show their default image.
   * @param url the image url.
   * @param bitmap the bitmap, or null when the download failed.
   */
  void storeBitmap (final String url, final Bitmap bitmap)
  {
    if (bitmap != null)
    {
      bitmapCache.put (url, bitmap);
    }
    
    ArrayList<ImageView> done = new ArrayList<ImageView>();
    for (Map.Entry<ImageView, PendingImage> entry : PENDING.entrySet())
    {
      ImageView imageView = entry.getKey();
      PendingImage pending = entry.getValue();
      if (imageView == null || !url.equals (pending.url))
      {
        continue;
      }
      BitmapDownloaderTask task = getBitmapDownloaderTask (imageView);
      if (task == null || url.equals (task.url))
      {
        done.add (imageView);
      }
    }
    
    for (ImageView imageView : done)
    {
      PendingImage pending = PENDING.remove (imageView);
      if (bitmap == null && getBitmapDownloaderTask (imageView) != null)
      {
        imageView.setImageResource (pending.defaultResId);
      }
      if (pending.progressBar != null)
      {
        new ProgressHideCallback (pending.progressBar).onCompleted (null, imageView);
      }
    }
  }
  
  /** get a bitmap from the cache.
   * @param url the image url.
   * @return the bitmap, or null. */
  private Bitmap getBitmapFromCache (final String url)
  {
    return bitmapCache.get (url);
  }
  
  /** Empties the cache. */
  void clearCache()
  {
    bitmapCache.clear();
  }
  
  /** Puts the purge off until DELAY_BEFORE_PURGE after this request. */
  private void resetPurgeTimer()
  {
    purgeHandler.removeCallbacks (purger);
    purgeHandler.postDelayed (purger, DELAY_BEFORE_PURGE);
  }
}

/*
 * Completion callback of the koushikdutta async future API that hides the given progress image and
 * has ImageDownloader drop it, whether or not the load failed.
 */
package com.dallerel.kannada.util;

import android.view.View;
import android.widget.ImageView;

import com.koushikdutta.async.future.FutureCallback;

/** progress hider callback.
 */
final class ProgressHideCallback implements FutureCallback<ImageView>
{
  /** progress bar imageview. */
  private final ImageView imageView;
  
  /** constructor.
   * @param imageViewTemp the progress bar imageview.
   */
  ProgressHideCallback (final ImageView imageViewTemp)
  {
    this.imageView = imageViewTemp;
  }
  
  @Override
  public void onCompleted (final Exception e,
      final ImageView result)
  {
    try
    {
      imageView.setVisibility (View.GONE);
      // The view is hidden first, so it stays hidden even if this call throws.
      ImageDownloader.makeProgressBarNull (imageView);
    }
    catch (Exception e2)
    {
    }
  }
}

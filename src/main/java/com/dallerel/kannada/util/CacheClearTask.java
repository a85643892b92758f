package com.dallerel.kannada.util;

/**
 * Runnable that clears the downloader's cache.
 */
final class CacheClearTask implements Runnable
{
  /** the downloader. */
  final ImageDownloader downloader;
  
  /** Constructor.
   * @param downloaderTemp the downloader.
   */
  CacheClearTask (final ImageDownloader downloaderTemp)
  {
    this.downloader = downloaderTemp;
  }
  
  @Override
  public void run()
  {
    downloader.clearCache();
  }
}

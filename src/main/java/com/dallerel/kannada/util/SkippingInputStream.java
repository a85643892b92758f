package com.dallerel.kannada.util;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Input stream whose skip keeps going until the requested count or the end of the stream.
 */
final class SkippingInputStream extends FilterInputStream
{
  /** Constructor.
   * @param inTemp the input stream.
   */
  public SkippingInputStream (final InputStream inTemp)
  {
    super (inTemp);
  }
  
  /** Skips up to n bytes, reading a single byte whenever the wrapped stream skips none.
   * @param n the number of bytes to skip.
   * @return the number of bytes skipped. */
  @Override
  public long skip (final long n)
  {
    long total = 0L;
    while (total < n)
    {
      try
      {
        long skipped = in.skip (n - total);
        if (skipped == 0L)
        {
          if (read() < 0)
          {
            // end of stream reached
            return total;
          }
          skipped = 1L;
        }
        total += skipped;
      }
      catch (Exception e)
      {
        break;
      }
    }
    return total;
  }
}

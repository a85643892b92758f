package com.dallerel.kannada.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Caches typefaces loaded from the assets.
 */
public final class TypefaceCache
{
  /** typefaces by asset path. */
  private static Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();
  
  /** Returns the typeface for the given asset path, loading it once; null when it cannot be loaded. */
  public static Typeface get (final String name, final Context context)
  {
    Typeface typeface = cache.get (name);
    if (typeface == null)
    {
      try
      {
        typeface = Typeface.createFromAsset (context.getAssets(), name);
      }
      catch (Exception e)
      {
        return null;
      }
      cache.put (name, typeface);
    }
    return typeface;
  }
}

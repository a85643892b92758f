package com.dallerel.kannada.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image utilities.
 */
@SuppressLint ("NewApi")
public final class ImageUtils
{
  
  /**
   * Reads from input stream and writes to output stream.
   * @param inputStream the input stream.
   * @param outputStream the output stream.
   * @throws IOException when read or write fails.
   */
  public static void CopyStream (final InputStream inputStream,
      final OutputStream outputStream) throws IOException
  {
    final int bufferSize = 1024;
    int bytesRead = -1;
    byte[] readBytes = new byte[bufferSize];
    while ((bytesRead = inputStream.read (readBytes, 0, bufferSize)) != -1)
    {
      outputStream.write (readBytes, 0, bytesRead);
    }
  }
  
  /**
   * Computes sample size for the given file.
   * @param f the file.
   * @param rootSize the max image size we need.
   * @return the sample size for shrinking original pic.
   */
  private static int getSampleSize (final File f, final int rootSize)
  {
    int sampleSize = 1;
    FileInputStream fis = null;
    try
    {
      fis = new FileInputStream (f);
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeStream (fis, null, options);
      if (options.outHeight > rootSize || options.outWidth > rootSize)
      {
        int scale = (int) Math.ceil (Math.log (rootSize
            / (double) Math.max (options.outHeight,
            options.outWidth))
            / Math.log (0.5));
        sampleSize = (int) Math.pow (2, scale);
      }
    }
    catch (Exception e)
    {
    }
    finally
    {
      if (fis != null)
      {
        try
        {
          fis.close();
        }
        catch (Exception e)
        {
        }
        
      }
    }
    return sampleSize;
  }
  
  /**
   * Get absolute file path from URI (in case of content).
   * @param context the activity context.
   * @param uri the URI.
   * @return the absolute path.
   */
  private static String queryDataColumn (final Context context,
      final Uri uri, final String selection, final String[] selectionArgs)
  {
    Cursor cursor = null;
    final String[] projection = new String[] { MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DISPLAY_NAME };
    try
    {
      cursor = context.getContentResolver().query (uri, projection, selection,
          selectionArgs, null);
      if (cursor == null) { return null; }
      
      if (!cursor.moveToFirst()) { return null; }
      return cursor
          .getString ((uri.toString()).startsWith ("content://com.google.android.gallery3d") ? cursor
              .getColumnIndexOrThrow (MediaStore.MediaColumns.DISPLAY_NAME) : cursor
              .getColumnIndexOrThrow (MediaStore.MediaColumns.DATA));
    }
    finally
    {
      if (cursor != null)
      {
        cursor.close();
      }
    }
  }
  
  /**
   * check whether the uri is relevant to external storage.
   * @param uri the uri.
   * @return true when external storage document.
   */
  private static boolean isExternalStorageDocument (final Uri uri)
  {
    return "com.android.externalstorage.documents".equals (uri.getAuthority());
  }
  
  /**
   * check whether the uri is relevant to downloads.
   * @param uri the uri.
   * @return true when downloads document.
   */
  private static boolean isDownloadsDocument (final Uri uri)
  {
    return "com.android.providers.downloads.documents"
        .equals (uri.getAuthority());
  }
  
  /**
   * check whether the uri is relevant to media.
   * @param uri the uri.
   * @return true when media document.
   */
  private static boolean isMediaDocument (final Uri uri)
  {
    return "com.android.providers.media.documents".equals (uri.getAuthority());
  }
  
  /**
   * Computes bitmap with bounded size for the given image file.
   * @param f the given image file.
   * @param maxWidth expected maximum size of the image.
   * @return the scaled bitmap.
   */
  public static Bitmap decodeFile (final File f, final int maxWidth)
  {
    Bitmap bitmap = null;
    FileInputStream fis = null;
    int sampleSize = getSampleSize (f, maxWidth);
    try
    {
      fis = new FileInputStream (f);
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inSampleSize = sampleSize;
      bitmap = BitmapFactory.decodeStream (fis, null, options);
    }
    catch (Exception e)
    {
    }
    finally
    {
      if (fis != null)
      {
        try
        {
          fis.close();
        }
        catch (Exception e)
        {
        }
        
      }
    }
    return bitmap;
  }
  
  /**
   * Gets cache directory for storing small thumbnail of the original image.
   * @param context the activity context.
   * @return the directory for storing thumbnail.
   */
  public static File getCacheDirectory (final Context context)
  {
    File file = null;
    if (Environment.getExternalStorageState().equals (
        Environment.MEDIA_MOUNTED))
    {
      file = new File (Environment.getExternalStorageDirectory(),
          "jokeo_tmp_images");
    }
    else
    {
      file = new File (context.getCacheDir(),
          "jokeo_tmp_images");
    }
    if (!file.exists())
    {
      file.mkdirs();
    }
    return file;
  }
  
  /** Get a file path from a Uri. Will handle file URIs and content URIs.
   * @param context the activity's context
   * @param uri the Uri to query. */
  public static String getPath (final Context context, final Uri uri)
  {
    final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    String result = null; // Assume failure
    
    // Check that the SDK version is KitKat or above
    // and the uri is something we know about
    if (isKitKat && DocumentsContract.isDocumentUri (context, uri))
    {
      
      // Handle different types of URIs
      String[] split;
      String docId;
      if (isExternalStorageDocument (uri))
      {
        // ExternalStorageProvider
        docId = DocumentsContract.getDocumentId (uri);
        split = docId.split (":");
        String type = split[0];
        
        if ("primary".equalsIgnoreCase (type))
        {
          result = Environment.getExternalStorageDirectory() + "/" + split[1];
        }
      }
      else if (isDownloadsDocument (uri))
      {
        // DownloadsProvider
        docId = DocumentsContract.getDocumentId (uri);
        try
        {
          Uri contentUri = ContentUris.withAppendedId (
              Uri.parse ("content://downloads/public_downloads"),
              Long.valueOf (docId));

          result = queryDataColumn (context, contentUri, null, null);
        }
        catch (NumberFormatException e)
        {
          // an id that is not a number is no public download: the path stays unknown
        }
        
      }
      else if (isMediaDocument (uri))
      {
        // MediaProvider; only images are resolved
        docId = DocumentsContract.getDocumentId (uri);
        split = docId.split (":");
        final String type = split[0];
        
        Uri contentUri = null;
        if ("image".equals (type))
        {
          contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        
        final String selection = "_id=?";
        final String[] selectionArgs = new String[] { split[1] };
        if (contentUri != null)
        {
          result = queryDataColumn (context, contentUri, selection, selectionArgs);
        }
        
      }
    }
    else if ("content".equalsIgnoreCase (uri.getScheme()))
    {
      result = queryDataColumn (context, uri, null, null);
      
    }
    else if ("file".equalsIgnoreCase (uri.getScheme()))
    {
      result = uri.getPath();
    }
    return result;
  }
  
  /**
   * Removes all cache files.
   * @param context the activity context.
   */
  public static void removeCacheFiles (final Context context)
  {
    try
    {
      File[] files = getCacheDirectory (context).listFiles();
      if (files != null)
      {
        for (File file : files)
        {
          file.delete();
        }
      }
    }
    catch (Exception e)
    {
    }
  }
  
}

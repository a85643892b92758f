package com.dallerel.kannada.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Registers the device with GCM in the background.
 */
final class GcmRegisterTask extends AsyncTask<Void, Void, Void>
{
  /** the context. */
  private final Context              context;
  /** the main object. */
  final GcmRegistrationStarter owner;
  
  /** constructor.
   * @param ownerTemp the main object.
   * @param contextTemp the context.
   */
  GcmRegisterTask (final GcmRegistrationStarter ownerTemp,
      final Context contextTemp)
  {
    owner = ownerTemp;
    context = contextTemp;
  }
  
  @Override
  protected Void doInBackground (final Void... params)
  {
    try
    {
      GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance (context);
      gcm.register ("YOUR_GCM_SENDER_ID");
    }
    catch (Exception e)
    {
    }
    return null;
  }
}

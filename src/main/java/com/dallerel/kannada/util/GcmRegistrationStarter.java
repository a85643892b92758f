package com.dallerel.kannada.util;

import android.content.Context;

/**
 * GCM registration.
 */
public final class GcmRegistrationStarter
{
  
  /** constructor; starts registration when a device id exists but no GCM id yet.
   * @param context the context.
   * @param from the caller's name. */
  public GcmRegistrationStarter (final Context context, final String from)
  {
    String deviceId = AppUtils.getDeviceId4mServer (context);
    if (deviceId != null && !"".equals (deviceId.trim()))
    {
      String gcmId = AppUtils.getRegistrationId (context);
      if (gcmId == null || "".equals (gcmId.trim()))
      {
        new GcmRegisterTask (this, context).execute();
      }
    }
  }
  
}

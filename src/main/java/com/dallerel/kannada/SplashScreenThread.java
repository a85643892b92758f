/*
 * Makes the splash-screen startup decisions off the UI thread. On first run it records the install
 * date, then branches on stored state. With no server device id it registers the device; with no
 * user id it opens LandingActivity and finishes the splash. For a known user it sends an
 * occasional server ping and then requests language and ads info, handled by AdsInfoCallback.
 */
package com.dallerel.kannada;

import android.content.Intent;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;

import java.util.Calendar;

final class SplashScreenThread extends Thread {

    final SplashScreen activity;

    SplashScreenThread(SplashScreen splashScreen) {
        activity = splashScreen;
    }

    @Override
    public final void run() {
        if (AppUtils.getInstalDate(activity) == null) {
            AppUtils.storeInstalDate(activity);
        }
        try {
            String deviceId = AppUtils.getDeviceId4mServer(activity);
            if(deviceId == null || "".equals(deviceId.trim())) {
                activity.registerDevice();
            } else {
                final String userId = AppUtils.getUserId(activity);
                if(userId == null || "".equals(userId)) {
                    activity.startActivity(new Intent(activity, LandingActivity.class));
                    activity.finish();
                } else {
                    // The ping has its own try, so an error there does not prevent the
                    // languages-and-ads request below.
                    try {
                        long currentTimeInMillies = Calendar.getInstance().getTimeInMillis();
                        long timeDifInMilliSec = currentTimeInMillies - AppUtils.getLastPingUpdatedTime(activity);
                        // Integer division truncates to whole hours, and the check requires
                        // strictly more than 24. A ping therefore waits for 25 full hours; for
                        // example, 24.9 hours truncates to 24 and is skipped.
                        long timeDifHours = timeDifInMilliSec/3600000;
                        String logMessage = "currentTimeInMillies:"+currentTimeInMillies+", timeDifInMilliSec:"+timeDifInMilliSec+", timeDifHours:"+timeDifHours;
                        if(timeDifHours > 24) {
                            // The time is stored before the request goes out, so even a failed
                            // ping waits out the full interval before the next attempt.
                            AppUtils.storeLastPingUpdatedTime(activity, currentTimeInMillies);
                            ServiceProvider.getJokeoService().pingServer(AppUtils.getUserId(activity), AppUtils.getDeviceId4mServer(activity), new SplashPingCallback(this));
                        }

                    } catch (Exception ex) {
                    }
                    ServiceProvider.getJokeoService().getUserLanguagesAndAdsInfo(AppUtils.getUserId(activity), AppUtils.getEncUserId(activity), new AdsInfoCallback(this));
                }
            }
        } catch(Exception ex){
        }
    }
}

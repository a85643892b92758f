/*
 * Tests the splash screen's first run. With the service reachable, the device is registered and
 * LandingActivity starts, and the server's record for the device id holds the time zone and model
 * that AppUtils reports, with language "100008". With the service unreachable, the failure toast
 * appears.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.dallerel.kannada.util.AppUtils;

import jokeservice.JokeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: a fresh install registers its device at the splash screen. */
public class StartupTest extends AppTestBase {

	@Test
	public void freshInstallRegistersDeviceAndOpensLanding() {
		Robolectric.buildActivity(SplashScreen.class).setup();

		Intent landing = nextStarted();
		assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
		// The id is read only after the landing screen has started, so by then it is the one
		// registration stored.
		String deviceId = AppUtils.getDeviceId4mServer(RuntimeEnvironment.getApplication());
		JokeService.Device device = server.device(deviceId);
		assertNotNull(device);
		assertEquals(AppUtils.getTimeZone(RuntimeEnvironment.getApplication()), device.timeZone);
		assertEquals(AppUtils.getDeviceModel(), device.model);
		assertEquals("100008", device.language);
	}

	@Test
	public void unreachableServiceShowsRegistrationFailure() throws Exception {
		offline();
		Robolectric.buildActivity(SplashScreen.class).setup();
		waitFor(() -> "Device Registration failed.".equals(ShadowToast.getTextOfLatestToast()));
	}
}

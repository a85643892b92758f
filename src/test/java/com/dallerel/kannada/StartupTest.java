package com.dallerel.kannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;

import jokeservice.JokeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;

/** The start: a fresh install registers its device at the splash screen. */
public class StartupTest extends AppTestBase {

	@Test
	public void freshInstallRegistersDeviceAndOpensLanding() {
		Robolectric.buildActivity(SplashScreen.class).setup();

		Intent landing = nextStarted();
		assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
		String deviceId = AppUtils.getDeviceId4mServer(RuntimeEnvironment.getApplication());
		JokeService.Device device = server.device(deviceId);
		assertNotNull(device);
		assertEquals(AppUtils.getTimeZone(RuntimeEnvironment.getApplication()), device.timeZone);
		assertEquals(AppUtils.getDeviceModel(), device.model);
		assertEquals("100008", device.language);
	}

	@Test
	public void unreachableServiceShowsRegistrationFailure() throws Exception {
		String endpoint = System.getProperty("jokeo.endpoint");
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		System.setProperty("jokeo.endpoint", "http://127.0.0.1:" + closedPort + "/rJokeoAppService");
		ReflectionHelpers.setStaticField(ServiceProvider.class, "service", null);
		try {
			Robolectric.buildActivity(SplashScreen.class).setup();
			waitFor(() -> "Device Registration failed.".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("jokeo.endpoint", endpoint);
			ReflectionHelpers.setStaticField(ServiceProvider.class, "service", null);
		}
	}
}

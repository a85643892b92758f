/*
 * Tests the share page that opens from a search row's Share label. TARGETS and PACKAGES pair each
 * share icon with the app package its send intent names, and the all-apps icon names none. A text
 * joke shows a toast for a missing WhatsApp, then, with the apps installed in Robolectric's
 * package manager, goes to every target as text/plain. A GIF joke waits for its image to download
 * to a file and sends those bytes as the stream. The Facebook icon logs in and posts, or ends
 * cancelled, depending on the device account set on Session.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.facebook.Session;
import com.facebook.model.GraphUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Issue 8, job 3: the share page of a joke, opened from its row's Share label. */
public class ShareTest extends AppTestBase {

	/**
	 * TARGETS and PACKAGES line up by index, so TARGETS[i] must send to PACKAGES[i].
	 */
	private static final int[] TARGETS = { R.id.allappshareimage, R.id.whatsapp_share_icon, R.id.googleplusimage,
			R.id.twitterimage, R.id.instagram_share_icon };
	private static final String[] PACKAGES = { null, "com.whatsapp", "com.google.android.apps.plus",
			"com.twitter.android", "com.instagram.android" };

	private static SharePageActivity openShare(String query, int jokeId) {
		SearchTest.labelled(SearchTest.row(SearchTest.openResults(query), jokeId), "Share").performClick();
		Intent intent = nextStarted();
		assertEquals(SharePageActivity.class.getName(), intent.getComponent().getClassName());
		return launch(intent);
	}

	private static void install(String... packages) {
		for (String name : packages) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			// Registering a bare PackageInfo with the package name is enough for the page to find
			// that app installed.
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
	}

	@Test
	public void textJokeGoesToEachTargetAsText() {
		signIn("101");
		SharePageActivity share = openShare("idli", 36);
		share.findViewById(R.id.whatsapp_share_icon).performClick();
		// WhatsApp is not installed yet, so its icon only shows the error toast.
		assertEquals(share.getString(R.string.whatsapp_error_msg), ShadowToast.getTextOfLatestToast());

		// Every package except index 0, which names none.
		install(PACKAGES[1], PACKAGES[2], PACKAGES[3], PACKAGES[4]);
		for (int i = 0; i < TARGETS.length; i++) {
			share.findViewById(TARGETS[i]).performClick();
			Intent sent = nextStarted();
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals(PACKAGES[i], sent.getPackage());
			assertEquals("text/plain", sent.getType());
			// plain text, as the row shows it: no markup from the service
			assertEquals("Idli & dosa", sent.getStringExtra(Intent.EXTRA_SUBJECT));
			assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Idli asked dosa why it is so thin & crisp.\nDosa said:"));
		}
	}

	@Test
	public void gifJokeSendsItsDownloadedImage() throws Exception {
		signIn("101");
		SharePageActivity share = openShare("happy", 2);
		byte[] gif = server.file("dance.gif").data;
		// The file fills in after the page opens; waiting until its length equals the server's GIF
		// size keeps the byte comparison from reading a partly written file.
		waitFor(() -> share.imageUri != null && new File(share.imageUri.getPath()).length() == gif.length);

		share.findViewById(R.id.allappshareimage).performClick();

		Intent sent = nextStarted();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("image/*", sent.getType());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Happy dance\n"));
		Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream points to a file holding exactly the GIF bytes the server served.
		assertArrayEquals(gif, Files.readAllBytes(new File(image.getPath()).toPath()));
	}

	@Test
	public void facebookIconLogsInThenPostsTheStory() {
		signIn("101");
		SharePageActivity share = openShare("rain", 17);

		// no Facebook account: the login is cancelled and nothing is posted
		share.findViewById(R.id.facebook_share_icon).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// Neither a success toast nor a cancel toast is shown.
		assertNull(ShadowToast.getTextOfLatestToast());

		Session.setDeviceAccount(new GraphUser("9001", "Ravi", "K", "ravi@example.com", true, "01/02/1990", "male",
				"http://facebook.example/ravi"));
		share.findViewById(R.id.facebook_share_icon).performClick();
		// With a device account, the login completes and the story posts.
		waitFor(() -> "Successfully Posted".equals(ShadowToast.getTextOfLatestToast()));

		// the stored token skips the login; the feed dialog without an account ends cancelled
		Session.setDeviceAccount(null);
		share.findViewById(R.id.facebook_share_icon).performClick();
		waitFor(() -> "Publish cancelled".equals(ShadowToast.getTextOfLatestToast()));
	}
}

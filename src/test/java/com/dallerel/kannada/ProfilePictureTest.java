/*
 * Drives the profile picture through a full round trip against the stub joke server. A signed-in
 * user taps the picture, and the test answers the gallery request with a PNG copied into the app's
 * files. It then runs the real crop screen to the end and hands its result back to the profile,
 * and checks the server's record, the locally stored link and the shown bitmap. A second tap opens
 * the picture popup, whose second button removes the picture. The test then checks that the
 * default drawable, the cleared local link and the server record all agree.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.dallerel.kannada.util.AppUtils;
import com.soundcloud.android.crop.CropImageActivity;

import jokeservice.JokeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/** Job 2 of issue 9: picking, cropping and uploading the profile picture, and removing it. */
public class ProfilePictureTest extends AppTestBase {

	@Test
	public void pickedPictureIsCroppedUploadedShownAndRemoved() throws Exception {
		signIn("101");
		// The pick is answered with a file URI, so the picture has to exist in the app's files
		// directory before that result is delivered.
		File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
		Files.copy(Path.of("stubs", "server", "images", "blue.png"), picked.toPath());
		MyProfile profile = ProfileTest.openProfile();
		ShadowActivity shadow = shadowOf(profile);
		ImageView picture = (ImageView) profile.findViewById(R.id.imageView1);

		picture.performClick();
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals("image/jpeg", pick.intent.getType());
		// The result is delivered by hand in place of the gallery; the profile reacts by starting
		// the crop screen, which the next started intent holds.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
		// The crop screen is built from the exact intent the profile started, so it receives the
		// source and output settings the app chose.
		CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
		// the crop frame is ready once the screen's wait dialog is gone
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
		waitFor(cropper::isFinishing);
		// Handing the cropper's own result code and data back lets the profile react just as it
		// would to the crop screen closing.
		shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

		waitFor(() -> "Image Uploaded Successfully.".equals(ShadowToast.getTextOfLatestToast()));
		JokeService.User user = server.user("101");
		assertNotNull(user.picture);
		assertTrue(user.link.startsWith("http://content.example/images2/"));
		// The link the server assigned has to match the one the app stored locally.
		assertEquals(user.link, AppUtils.getUserLinkURL(profile));
		assertTrue(picture.getDrawable() instanceof BitmapDrawable);

		picture.performClick();
		ShadowActivity.IntentForResult popupIntent = shadow.getNextStartedActivityForResult();
		assertEquals(SelectImagePopup.class.getName(), popupIntent.intent.getComponent().getClassName());
		assertEquals(user.link, popupIntent.intent.getStringExtra("imagePath"));
		SelectImagePopup popup = Robolectric.buildActivity(SelectImagePopup.class, popupIntent.intent).setup().get();
		popup.findViewById(R.id.button2).performClick();
		// The popup's result goes back to the profile, which resets the picture on its side.
		shadow.receiveResult(popupIntent.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());

		assertEquals(R.drawable.profile_default, shadowOf(picture.getDrawable()).getCreatedFromResId());
		assertNull(AppUtils.getUserLinkURL(profile));
		// The server's removal finishes after the local reset, so the test waits for it before
		// reading the record.
		waitFor(() -> server.user("101").picture == null);
		assertEquals("non", server.user("101").link);
	}
}

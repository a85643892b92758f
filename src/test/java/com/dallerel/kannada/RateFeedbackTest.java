/*
 * Covers the rating screen, the suggestion screen that follows a low rating and the feedback form
 * reached from the drawer, all checked against the stub server's feedback records. The rating test
 * taps each of the five stars in turn and checks where the screen goes next. The suggestion tests
 * attach a gallery picture through ComposeJokeTest's Gallery helper and check the stored record,
 * including what happens when the file is gone before upload. The form test walks through its
 * validation toasts in order before a valid submit. Because sending runs in the background, each
 * submit is followed by a wait on a toast or on the server's list.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import jokeservice.JokeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Rating, the suggestion after a low rating and the feedback form. */
public class RateFeedbackTest extends AppTestBase {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void lowRatingsOpenSuggestionHighRatingsOpenStorePage() {
		// A fresh rating screen is launched each round because every tap finishes the screen.
		for (int stars = 1; stars <= 5; stars++) {
			RateYourExperience rate = launch(new Intent(app, RateYourExperience.class));
			int[] views = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5 };
			rate.findViewById(views[stars - 1]).performClick();
			Intent next = nextStarted();
			// One to three stars lead to the suggestion screen; four or five open the app's store
			// page.
			if (stars <= 3) {
				assertEquals(SuggestSomething.class.getName(), next.getComponent().getClassName());
			} else {
				assertEquals(Intent.ACTION_VIEW, next.getAction());
				assertEquals("https://play.google.com/store/apps/details?id=com.dallerel.kannada", next.getDataString());
			}
			// Either way the rating screen closes itself.
			assertTrue(rate.isFinishing());
		}
	}

	@Test
	public void suggestionIsSentWithPickedPicture() throws Exception {
		signIn("102");
		RateYourExperience rate = launch(new Intent(app, RateYourExperience.class));
		// The second star is a low rating, so the screen started next is the suggestion screen.
		rate.findViewById(R.id.imageView2).performClick();
		SuggestSomething suggest = launch(nextStarted());

		suggest.findViewById(R.id.submitButton).performClick();
		// An empty suggestion is stopped with a toast before anything is sent.
		assertEquals("Enter feedback", ShadowToast.getTextOfLatestToast());

		File picture = ComposeJokeTest.Gallery.localPicture("red.png");
		suggest.findViewById(R.id.pickImage).performClick();
		ComposeJokeTest.Gallery.pick(suggest, ComposeJokeTest.Gallery.item(picture.getPath()));
		((EditText) suggest.findViewById(R.id.feedbackInput)).setText("Bigger letters, please.");
		((EditText) suggest.findViewById(R.id.detailsInput)).setText("asha@example.com");
		suggest.findViewById(R.id.submitButton).performClick();
		waitFor(() -> "file uploaded".equals(ShadowToast.getTextOfLatestToast()));
		JokeService.Feedback sent = server.feedback().get(0);
		assertEquals("102", sent.userId);
		assertEquals("RateFeedBack", sent.type);
		assertEquals("Bigger letters, please.", sent.text);
		assertEquals("asha@example.com", sent.email);
		// The server receives the picture's bytes unchanged.
		assertArrayEquals(Files.readAllBytes(picture.toPath()), sent.file.data);
	}

	@Test
	public void suggestionFallsBackToTextWhenThePictureCannotBeSent() throws Exception {
		signIn("103");
		SuggestSomething suggest = launch(new Intent(app, SuggestSomething.class));
		File picture = ComposeJokeTest.Gallery.localPicture("green.png");
		suggest.findViewById(R.id.pickImage).performClick();
		ComposeJokeTest.Gallery.pick(suggest, ComposeJokeTest.Gallery.item(picture.getPath()));
		// Deleting the file after it is picked keeps the picked path but makes the upload fail.
		picture.delete();
		((EditText) suggest.findViewById(R.id.feedbackInput)).setText("Dark mode.");
		suggest.findViewById(R.id.submitButton).performClick();
		// The test waits on the server record rather than the toast, then checks which toast the
		// failure left.
		waitFor(() -> server.feedback().size() == 1);
		assertEquals("file upload failed", ShadowToast.getTextOfLatestToast());
		JokeService.Feedback sent = server.feedback().get(0);
		// When the picture fails, the text still goes out under a different type and without a
		// file.
		assertEquals("RateFeedBackFatelError", sent.type);
		assertEquals("Dark mode.", sent.text);
		assertNull(sent.file);

		// without a picture the suggestion goes as plain feedback
		SuggestSomething plain = launch(new Intent(app, SuggestSomething.class));
		((EditText) plain.findViewById(R.id.feedbackInput)).setText("More jokes.");
		plain.findViewById(R.id.submitButton).performClick();
		waitFor(() -> "Feedback sent successfully".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("RateFeedBack", server.feedback().get(1).type);
		assertEquals("More jokes.", server.feedback().get(1).text);
		// A successful send clears the input.
		assertEquals("", text(plain, R.id.feedbackInput));
	}

	@Test
	public void feedbackFormChecksAndSendsTypeEmailAndText() {
		signIn("101");
		JokeoTabsActivity tabs = Robolectric.buildActivity(JokeoTabsActivity.class).setup().get();
		openDrawerEntry(tabs, 2);
		FeedBackActivity form = launch(nextStarted());
		Spinner type = (Spinner) form.findViewById(R.id.feedbackTypeSpinner);
		EditText email = (EditText) form.findViewById(R.id.emailEditText);
		EditText text = (EditText) form.findViewById(R.id.feedbackEditText);

		form.findViewById(R.id.submitButton).performClick();
		// The checks run in a fixed order, email, then type, then text, and each missing field
		// shows its toast and stops the submit.
		assertEquals("Enter Email Address", ShadowToast.getTextOfLatestToast());
		email.setText("ravi@example.com");
		form.findViewById(R.id.submitButton).performClick();
		assertEquals("Select feedback type", ShadowToast.getTextOfLatestToast());
		// Spinner position 2 reaches the server as the type "Problem".
		type.setSelection(2);
		form.findViewById(R.id.submitButton).performClick();
		assertEquals("Enter feedback", ShadowToast.getTextOfLatestToast());
		// None of the rejected submits reached the server.
		assertTrue(server.feedback().isEmpty());

		text.setText("Pictures load slowly.");
		form.findViewById(R.id.submitButton).performClick();
		waitFor(() -> "Feedback sent successfully".equals(ShadowToast.getTextOfLatestToast()));
		JokeService.Feedback sent = server.feedback().get(0);
		assertEquals("101", sent.userId);
		assertEquals("Problem", sent.type);
		assertEquals("ravi@example.com", sent.email);
		assertEquals("Pictures load slowly.", sent.text);
		assertEquals("", text.getText().toString());
	}

	/** Taps the drawer row at position, as the drawer's list does. */
	private static void openDrawerEntry(JokeoTabsActivity tabs, int position) {
		ListView drawer = (ListView) tabs.findViewById(R.id.list_slidermenu);
		// getView with a null convertView builds a fresh row so the click has a real view;
		// position is passed as the id too.
		drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
	}

	private static String text(SuggestSomething activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}
}

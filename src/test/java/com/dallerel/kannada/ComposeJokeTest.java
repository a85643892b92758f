/*
 * Drives the compose flows against the test server: a signed-in user goes from the tabs' compose
 * icon through ComposeActivity to the text form, or to the picture upload screen, and each test
 * checks the toast, the joke the server stored last and the JokeView the app then starts with that
 * joke's id. A pick from a gallery is acted out in two steps: Gallery.item registers the nested
 * provider and stores the item's data, and Gallery.pick answers the app's pending
 * startActivityForResult with that item's Uri. The app's query for the picked Uri then reaches
 * Gallery.query, which returns the stored file path or web address.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

import jokeservice.JokeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Composing: a text joke from the compose icon, a funny picture from a gallery pick. */
public class ComposeJokeTest extends AppTestBase {

	/** The gallery's part of a pick: answers the app's query for a picked item with its path or web address. */
	public static class Gallery extends ContentProvider {
		/**
		 * AUTHORITY is the Uri host the provider is registered under; DATA holds each item's data
		 * column, indexed by the number that ends the item's Uri.
		 */
		static final String AUTHORITY = "gallery.test";
		static final List<String> DATA = new ArrayList<String>();
		/**
		 * The application the provider was last set up in; Robolectric gives each test a new
		 * application, so a mismatch means this test has not registered the provider yet.
		 */
		private static Context registeredIn;

		/** Registers the gallery and returns the content Uri of an item whose data column is data. */
		static Uri item(String data) {
			// Setting up the provider runs onCreate, which empties DATA, so this must happen
			// before the new entry is added.
			if (registeredIn != RuntimeEnvironment.getApplication()) {
				Robolectric.setupContentProvider(Gallery.class, AUTHORITY);
				registeredIn = RuntimeEnvironment.getApplication();
			}
			DATA.add(data);
			return Uri.parse("content://" + AUTHORITY + "/images/" + (DATA.size() - 1));
		}

		/** Picks the item for the activity that asked for a picture with startActivityForResult. */
		static void pick(Activity activity, Uri item) {
			// The app must already have asked for a picture, or there is no pending request to
			// answer.
			ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
			// The same intent is also recorded as a started activity; taking it off that queue
			// here means a later nextStarted returns the screen the app opens after the pick, not
			// the picker.
			assertEquals(request.intent, shadowOf(activity).getNextStartedActivity());
			// Answers as a gallery app would: RESULT_OK, with the picked Uri as the result
			// intent's data.
			shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(item));
		}

		/** A copy of a seeded server picture in the app's files, as a picked local file. */
		static File localPicture(String name) throws Exception {
			File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
			// Files.copy reads the seeded picture relative to the working directory and writes it
			// into the application's files directory.
			Files.copy(Path.of("stubs/server/images", name), file.toPath());
			return file;
		}

		@Override
		public boolean onCreate() {
			// Robolectric calls this when it sets up the provider, so each test's items are
			// numbered from 0 again.
			DATA.clear();
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Returns a single row that holds every requested column.
			MatrixCursor cursor = new MatrixCursor(projection);
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				row[i] = "_data".equals(projection[i]) ? DATA.get(Integer.parseInt(uri.getLastPathSegment())) : uri.getLastPathSegment();
			}
			cursor.addRow(row);
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every item reports an image type, whatever its data.
			return "image/*";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are refused; the tests only read picked items.
			throw new UnsupportedOperationException();
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			throw new UnsupportedOperationException();
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			throw new UnsupportedOperationException();
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void textJokeIsPostedShownAndListed() {
		signIn("101");
		JokeoTabsActivity tabs = Robolectric.buildActivity(JokeoTabsActivity.class).setup().get();
		// Waits until the LATEST tab has loaded, so the refresh below has a list for the new joke
		// to lead.
		waitFor(() -> JokeCache.getSizeForLatest() > 0);
		shadowOf(tabs).clickMenuItem(R.id.composeImage);
		// Each screen is launched from the intent the previous one started, as the host would.
		ComposeActivity compose = launch(nextStarted());
		compose.findViewById(R.id.textJokeButton).performClick();
		AddTextJokeActivity form = launch(nextStarted());

		form.findViewById(R.id.postJokeButton).performClick();
		// An empty joke is refused with a toast before anything is sent.
		assertEquals("Enter joke", ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(R.id.jokeTitleEditText)).setText("Power cut");
		((EditText) form.findViewById(R.id.jokeEditText)).setText("The inverter works harder than I do.");
		form.findViewById(R.id.postJokeButton).performClick();
		// Waits for the post to be answered and the app to open the new joke; the form finishes at
		// the same time.
		Intent shown = nextStarted();
		assertTrue(form.isFinishing());
		assertEquals("Joke sent successfully.", ShadowToast.getTextOfLatestToast());
		// The server appends jokes, so the one just posted is last.
		JokeService.Joke joke = server.jokes().get(server.jokes().size() - 1);
		assertEquals("101", joke.authorId);
		assertEquals("Power cut", joke.title);
		assertEquals("The inverter works harder than I do.", joke.text);
		assertFalse(joke.nsfw);
		// JokeView receives the new joke's id in the "refid" extra.
		assertEquals(String.valueOf(joke.id), shown.getStringExtra("refid"));

		JokeView view = launch(shown);
		waitFor(() -> text(view, R.id.textView6).equals(joke.text));
		assertEquals("Power cut", text(view, R.id.textView2));

		// pulled down, the LATEST tab shows it first; the profile lists it among the posts
		for (Object fragment : tabs.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof LatestFragment) {
				((LatestFragment) fragment).onRefresh();
			}
		}
		// The new joke's id must lead the refreshed list, not merely appear in it.
		waitFor(() -> JokeCache.getSizeForLatest() > 0 && JokeCache.getJokeItemsForLatest().get(0).id.equals(String.valueOf(joke.id)));
		launch(new Intent(tabs, MyProfile.class));
		waitFor(() -> JokeCache.getSizeForPosts() > 0);
		assertEquals(String.valueOf(joke.id), JokeCache.getJokeItemsForPosts().get(0).id);
	}

	@Test
	public void refusedJokeCanBeSentAgain() {
		// The stored user id is replaced by "999" after sign-in, and with it the server refuses
		// the post, as the toast asserted below shows.
		Context app = RuntimeEnvironment.getApplication();
		signIn("101");
		AppUtils.storeUserId("999", app);
		AddTextJokeActivity form = launch(new Intent(app, AddTextJokeActivity.class));
		((EditText) form.findViewById(R.id.jokeEditText)).setText("Knock knock.");
		// Two attempts show that after a refusal the button gets its label back and a second click
		// sends again.
		for (int attempt = 1; attempt <= 2; attempt++) {
			form.findViewById(R.id.postJokeButton).performClick();
			// Copied into a local that is effectively final so the lambda can use it; the toast
			// count covers the whole test, so attempt n waits for the nth toast.
			int shown = attempt;
			waitFor(() -> ShadowToast.shownToastCount() == shown);
			assertEquals("Unable to send joke.", ShadowToast.getTextOfLatestToast());
			assertEquals("Post Joke", text(form, R.id.postJokeButton));
		}
		assertFalse(form.isFinishing());
	}

	@Test
	public void pickedPictureIsPreviewedUploadedAndShown() throws Exception {
		signIn("102");
		// A local file, so the preview is decoded right after the pick without a download.
		File picture = Gallery.localPicture("spin.gif");
		ComposeActivity compose = launch(new Intent(RuntimeEnvironment.getApplication(), ComposeActivity.class));
		compose.findViewById(R.id.funnyPicButton).performClick();
		UploadFunnyPicActivity upload = launch(nextStarted());

		ImageView preview = (ImageView) upload.findViewById(R.id.previewImage);
		preview.performClick();
		Gallery.pick(upload, Gallery.item(picture.getPath()));
		// The preview already holds the picked gif, 16 pixels wide.
		assertEquals(16, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

		((EditText) upload.findViewById(R.id.picTitleEditText)).setText("Round and round");
		((CheckBox) upload.findViewById(R.id.nsfwCheckBox)).setChecked(true);
		upload.findViewById(R.id.uploadButton).performClick();
		Intent shown = nextStarted();
		assertEquals("Pic uploaded successfully.", ShadowToast.getTextOfLatestToast());
		JokeService.Joke joke = server.jokes().get(server.jokes().size() - 1);
		assertEquals("102", joke.authorId);
		assertEquals("Round and round", joke.title);
		assertEquals("gif", joke.kind);
		assertTrue(joke.nsfw);
		// The server received exactly the bytes of the picked file.
		assertArrayEquals(Files.readAllBytes(picture.toPath()), server.file(joke.file).data);
		assertEquals(String.valueOf(joke.id), shown.getStringExtra("refid"));

		JokeView view = launch(shown);
		ImageView image = (ImageView) view.findViewById(R.id.jokeImage);
		// JokeView fetches the picture from the server in the background, so the test waits for a
		// decoded bitmap.
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 16);
		assertEquals("Round and round", text(view, R.id.textView2));
	}

	/** A picked download whose id is no number is refused with a message. */
	@Test
	public void pickedDownloadWithoutANumberIsRefused() {
		signIn("103");
		Context app = RuntimeEnvironment.getApplication();
		UploadFunnyPicActivity upload = launch(new Intent(app, UploadFunnyPicActivity.class));
		// Registers a documents provider for the downloads authority, so the app treats the picked
		// Uri as a document Uri.
		ResolveInfo provider = new ResolveInfo();
		provider.providerInfo = new ProviderInfo();
		provider.providerInfo.authority = "com.android.providers.downloads.documents";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
		upload.findViewById(R.id.previewImage).performClick();
		// The document id after "document/" is not a plain number.
		Gallery.pick(upload, Uri.parse("content://com.android.providers.downloads.documents/document/msf:12"));
		assertEquals("Unable to pick images.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void webPictureIsDownloadedBeforeItIsUploaded() throws Exception {
		signIn("103");
		Context app = RuntimeEnvironment.getApplication();
		UploadFunnyPicActivity upload = launch(new Intent(app, UploadFunnyPicActivity.class));
		// Uploading before any pick is refused with a toast.
		upload.findViewById(R.id.uploadButton).performClick();
		assertEquals("Select a pic.", ShadowToast.getTextOfLatestToast());

		upload.findViewById(R.id.previewImage).performClick();
		// This item's data column is a web address; the app fetches it through the JVM proxy the
		// base class points at the test server.
		Gallery.pick(upload, Gallery.item("http://images.example/pics/blue.png"));
		ImageView preview = (ImageView) upload.findViewById(R.id.previewImage);
		// The picture is downloaded in the background, so the test waits until the preview holds
		// the decoded bitmap.
		waitFor(() -> preview.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == 16);

		upload.findViewById(R.id.uploadButton).performClick();
		nextStarted();
		JokeService.Joke joke = server.jokes().get(server.jokes().size() - 1);
		assertEquals("103", joke.authorId);
		assertEquals("image", joke.kind);
		assertFalse(joke.nsfw);
		// The uploaded bytes equal the server's blue.png, so the app uploaded what it downloaded.
		assertArrayEquals(server.file("blue.png").data, server.file(joke.file).data);
	}
}

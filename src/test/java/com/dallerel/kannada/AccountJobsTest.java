/*
 * Drives the account flows end to end in Robolectric: guest entry from the splash and landing
 * screens, email registration and login, forgotten password, Facebook and Google sign-in from both
 * forms, a signed-in restart, and log-out. Each test starts screens through open, which tears down
 * the screen shown before so only one activity is live, then clicks real views and checks the next
 * started intent, the latest toast, values read through AppUtils and the records of the inherited
 * server. Toasts that follow a server reply are awaited with waitFor, while form checks that fail
 * before any call are asserted at once.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerel.kannada.util.AppUtils;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import jokeservice.JokeService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The account jobs of issue #5, each from its real start against the stand-in web service. */
public class AccountJobsTest extends AppTestBase {

	/**
	 * The Robolectric application, used to build intents, read string resources and query the
	 * stored values through AppUtils.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Controller of the screen open now; null before the first open and after close.
	 */
	private ActivityController<? extends Activity> shown;

	/** Starts the screen an intent names and, as the host does, closes the one shown before. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T open(Intent intent) {
		// The previous screen is torn down first, so its lifecycle ends as it would when the host
		// finishes it, and only one activity is live at a time.
		close();
		try {
			// The class comes from the intent's component by name, so any started intent, such as
			// one from nextStarted, can be opened; the cast is unchecked, so T must match that
			// class at the call site.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup takes the activity through create, start and resume, so its views exist and
			// accept clicks when this returns.
			ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
			shown = controller;
			return controller.get();
		} catch (ClassNotFoundException e) {
			// A component class that cannot be loaded fails the test instead of being skipped.
			throw new AssertionError(e);
		}
	}

	/**
	 * Also the After hook, so a screen left open by a test is always torn down before the next
	 * one.
	 */
	@After
	public void close() {
		if (shown != null) {
			// The lifecycle is walked down in the order the platform uses: pause, stop, destroy.
			shown.pause().stop().destroy();
			shown = null;
		}
	}

	@Test
	public void guestEntryRegistersTheDeviceUserAndOpensTabs() {
		// The splash screen is built without open, so it is never torn down here; it starts the
		// landing screen, whose intent nextStarted hands back.
		Robolectric.buildActivity(SplashScreen.class).setup();
		LandingActivity landing = open(nextStarted());

		// The not-now text is the guest path.
		landing.findViewById(R.id.notnowTextViewLandingActivity).performClick();

		assertOpened(JokeoTabsActivity.class, nextStarted());
		// The guest is registered with the device id as its email, and its server id must be the
		// one stored locally, with the matching sign-in type.
		JokeService.User guest = server.userByEmail(AppUtils.getDeviceId4mServer(context));
		assertEquals(context.getString(R.string.registration_type_nn), guest.regType);
		assertEquals(guest.id, AppUtils.getUserId(context));
		assertEquals(context.getString(R.string.registration_type_nn), AppUtils.getSignInType(context));
		// Landing finishes itself once the tabs are started.
		assertTrue(landing.isFinishing());
	}

	@Test
	public void emailRegistrationRegistersTheUserOrShowsTheFormsAndServersErrors() {
		UserRegActivity form = open(new Intent(context, UserRegActivity.class));
		fillIn(form, R.id.name_edit_text, "", R.id.email_edit_text, "meera@example.com", R.id.password_edit_text, "meera12345");
		form.findViewById(R.id.register_button).performClick();
		// An empty name is refused on the device, so the toast is already shown and read without
		// waiting.
		assertEquals("Inavalid name.", ShadowToast.getTextOfLatestToast());

		// The email belongs to a user the server already holds; the toast comes from the reply, so
		// it is awaited, and no screen may be started.
		fillIn(form, R.id.name_edit_text, "Meera", R.id.email_edit_text, "ravi@example.com", R.id.password_edit_text, "meera12345");
		form.findViewById(R.id.register_button).performClick();
		waitFor(() -> "This email is already registered.".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// Only the email changes; the leading space and capitals must be trimmed and lowered, as
		// the stored record checked below shows.
		fillIn(form, R.id.email_edit_text, " Meera@Example.com");
		form.findViewById(R.id.register_button).performClick();
		assertOpened(JokeoTabsActivity.class, nextStarted());
		// The new record carries the form's name and password, the email registration type, and
		// the id saved as the signed-in user.
		JokeService.User user = server.userByEmail("meera@example.com");
		assertEquals("meera@example.com", user.email);
		assertEquals("meera12345", user.password);
		assertEquals("Meera", user.name);
		assertEquals(context.getString(R.string.registration_type_ja), user.regType);
		assertEquals(user.id, AppUtils.getUserId(context));
		assertTrue(form.isFinishing());
	}

	@Test
	public void emailLoginOpensTabsOrShowsInvalidLogin() {
		R15wordsLogin login = open(new Intent(context, R15wordsLogin.class));
		// A padded, mixed-case email with a wrong password: the server refuses and the form must
		// come back to its idle state.
		fillIn(login, R.id.login_email, "Ravi@example.com ", R.id.login_pwd, "ravi54321");
		login.findViewById(R.id.log_in).performClick();
		waitFor(() -> "Inavalid email or password".equals(ShadowToast.getTextOfLatestToast()));
		assertFormShown(login);

		// The email field keeps its text, so only the password is corrected.
		fillIn(login, R.id.login_pwd, "ravi12345");
		login.findViewById(R.id.log_in).performClick();

		assertOpened(JokeoTabsActivity.class, nextStarted());
		// The server's record for this email has id 101; the plain and the encoded stored ids both
		// equal it.
		assertEquals("101", AppUtils.getUserId(context));
		assertEquals("101", AppUtils.getEncUserId(context));
		assertEquals("Ravi", AppUtils.getUserName(context));
		assertEquals(context.getString(R.string.login_type_ja), AppUtils.getSignInType(context));
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginLinksGoToRegistrationAndBackToLanding() {
		R15wordsLogin login = open(new Intent(context, R15wordsLogin.class));
		login.findViewById(R.id.dontHaveAccountRegister).performClick();
		// Each link starts the other form and finishes the current one.
		UserRegActivity form = open(assertOpened(UserRegActivity.class, nextStarted()));
		assertTrue(login.isFinishing());

		form.findViewById(R.id.alreadyHaveAnAccountLogin).performClick();
		login = open(assertOpened(R15wordsLogin.class, nextStarted()));
		// Back from login leads to landing, not to the registration form that started it.
		login.onBackPressed();
		assertOpened(LandingActivity.class, nextStarted());

		login = open(new Intent(context, R15wordsLogin.class));
		// The action bar's home button leads to landing as well and finishes the login screen.
		shadowOf(login).clickMenuItem(android.R.id.home);
		assertOpened(LandingActivity.class, nextStarted());
		assertTrue(login.isFinishing());
	}

	@Test
	public void forgotPasswordSendsThePasswordOrShowsWhyNot() {
		R15wordsLogin login = open(new Intent(context, R15wordsLogin.class));
		login.findViewById(R.id.forgot_pwd).performClick();
		ForgotPwdActivity forgot = open(assertOpened(ForgotPwdActivity.class, nextStarted()));

		fillIn(forgot, R.id.emailEditText, "asha@example");
		forgot.findViewById(R.id.submitButton).performClick();
		// This address fails the local email check, so the toast is read at once.
		assertEquals(context.getString(R.string.registration_invalid_email), ShadowToast.getTextOfLatestToast());

		fillIn(forgot, R.id.emailEditText, "nobody@example.com");
		forgot.findViewById(R.id.submitButton).performClick();
		// An unknown email is refused by the server, so the toast is awaited.
		waitFor(() -> "Email not existed. Please enter registered email.".equals(ShadowToast.getTextOfLatestToast()));

		fillIn(forgot, R.id.emailEditText, " Asha@Example.com");
		forgot.findViewById(R.id.submitButton).performClick();
		waitFor(() -> "Password sent to your email.".equals(ShadowToast.getTextOfLatestToast()));
		// Exactly one mail goes out, to the trimmed and lowered address, and the button reads
		// SUBMIT again once the request ends.
		assertEquals(List.of("asha@example.com"), server.passwordMails());
		assertEquals("SUBMIT", ((TextView) forgot.findViewById(R.id.submitButton)).getText().toString());
	}

	@Test
	public void facebookSignsUpAndInOnBothScreensOrShowsTheFailure() {
		// The account the device reports: first and last name are joined into the stored name, the
		// female gender becomes F and 1, and the birthday is reformatted into day, short month
		// name and year.
		Session.setDeviceAccount(new GraphUser("fb-77", "Meera", "Rao", "Meera@example.com", true, "04/21/1990", "female",
				"https://facebook.example/meera"));
		R15wordsLogin login = open(new Intent(context, R15wordsLogin.class));
		login.findViewById(R.id.facebook).performClick();
		assertOpened(JokeoTabsActivity.class, nextStarted());
		JokeService.User user = server.userByEmail("meera@example.com");
		assertEquals(context.getString(R.string.registration_type_fb), user.regType);
		assertEquals("Meera Rao", user.name);
		assertEquals("fb-77", user.socialId);
		assertEquals("F", user.genderText);
		assertEquals("21-Apr-1990", user.birthday);
		assertEquals(1, user.gender);
		assertEquals(user.id, AppUtils.getUserId(context));

		// The same account from the registration form signs in to the existing user instead of
		// adding one.
		UserRegActivity form = open(new Intent(context, UserRegActivity.class));
		form.findViewById(R.id.facebook).performClick();
		assertOpened(JokeoTabsActivity.class, nextStarted());
		assertEquals(user.id, AppUtils.getUserId(context));
		assertEquals(context.getString(R.string.registration_type_fb), AppUtils.getSignInType(context));

		// With no device account the sign-in fails, the form returns, and the count of
		// Facebook-type users stays at one.
		Session.setDeviceAccount(null);
		String failure = context.getString(R.string.failed_to_get_details_from_facebook);
		login = open(new Intent(context, R15wordsLogin.class));
		login.findViewById(R.id.facebook).performClick();
		waitFor(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
		assertFormShown(login);
		assertEquals(1, server.users().stream().filter(u -> u.regType.equals(user.regType)).count());
	}

	@Test
	public void googleSignsUpAndInOnBothScreensOrShowsTheFailure() {
		// The person's picture URL is stored as the user's link, and its gender value 1 is stored
		// as given.
		Plus.setDeviceAccount("gita@example.com", new Person("g-55", "Gita Nair", "Gita", "Nair",
				"http://images.example/gita.png", 1, "1992-03-04"));
		R15wordsLogin login = open(new Intent(context, R15wordsLogin.class));
		login.findViewById(R.id.google).performClick();
		assertOpened(JokeoTabsActivity.class, nextStarted());
		JokeService.User user = server.userByEmail("gita@example.com");
		assertEquals(context.getString(R.string.registration_type_gp), user.regType);
		assertEquals("Gita Nair", user.name);
		assertEquals("g-55", user.socialId);
		assertEquals("http://images.example/gita.png", user.link);
		assertEquals(1, user.gender);
		assertEquals(user.id, AppUtils.getUserId(context));

		// From the registration form the same account signs in to the same user id.
		UserRegActivity form = open(new Intent(context, UserRegActivity.class));
		form.findViewById(R.id.google).performClick();
		assertOpened(JokeoTabsActivity.class, nextStarted());
		assertEquals(user.id, AppUtils.getUserId(context));

		// Without an account both forms show the connection failure; the toast is reset between
		// them so the second wait cannot pass on the first form's toast.
		Plus.setDeviceAccount(null, null);
		String failure = context.getString(R.string.user_is_on_connection_failed);
		login = open(new Intent(context, R15wordsLogin.class));
		login.findViewById(R.id.google).performClick();
		waitFor(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
		assertFormShown(login);
		ShadowToast.reset();
		form = open(new Intent(context, UserRegActivity.class));
		form.findViewById(R.id.google).performClick();
		waitFor(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.users().stream().filter(u -> u.regType.equals(user.regType)).count());
	}

	@Test
	public void googleSignUpWithoutPictureGoesAheadAndSendsTheGenderAsALetter() {
		// Gender 0 is sent as M and 1 as F, and a missing picture does not stop sign-up on either
		// form.
		Plus.setDeviceAccount("arun@example.com", new Person("g-61", "Arun Rao", "Arun", "Rao", null, 0, "1990-01-02"));
		open(new Intent(context, R15wordsLogin.class)).findViewById(R.id.google).performClick();
		assertOpened(JokeoTabsActivity.class, nextStarted());
		assertEquals("M", server.userByEmail("arun@example.com").genderText);

		Plus.setDeviceAccount("mira@example.com", new Person("g-62", "Mira Das", "Mira", "Das", null, 1, "1994-05-06"));
		open(new Intent(context, UserRegActivity.class)).findViewById(R.id.google).performClick();
		assertOpened(JokeoTabsActivity.class, nextStarted());
		assertEquals("F", server.userByEmail("mira@example.com").genderText);
	}

	@Test
	public void signedInRestartPingsStoresAdsAndOpensTabs() {
		// A first launch with no user leads to landing; signIn then stores user 101, so the second
		// splash takes the signed-in path.
		Robolectric.buildActivity(SplashScreen.class).setup();
		assertOpened(LandingActivity.class, nextStarted());
		signIn("101");

		Robolectric.buildActivity(SplashScreen.class).setup();

		assertOpened(JokeoTabsActivity.class, nextStarted());
		// The restart sends exactly one ping carrying the user and device ids, and a banner ad
		// unit id is stored.
		assertEquals(1, server.pings().size());
		assertEquals("101", server.pings().get(0).userId);
		assertEquals(AppUtils.getDeviceId4mServer(context), server.pings().get(0).deviceId);
		assertNotNull(AppUtils.getAddUnitId(context.getString(R.string.doj_settings_banner_unit_id), context));
	}

	@Test
	public void logOutClearsTheUserAndOpensLanding() {
		signIn("101");
		JokeoTabsActivity tabs = open(new Intent(context, JokeoTabsActivity.class));
		// The intents the tabs start by themselves are drained, so the next one read is the one
		// log-out starts.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// the screens the tabs open by themselves are not part of this job
		}
		ListView drawer = (ListView) tabs.findViewById(R.id.list_slidermenu);
		// The alerts value must be stored first, or the later check that log-out removes it would
		// prove nothing.
		waitFor(() -> AppUtils.getDataFromPref(context, "alerts") != null);

		// Item 7 of the drawer is clicked with its view made through the adapter and 7 as both
		// position and id.
		drawer.performItemClick(drawer.getAdapter().getView(7, null, drawer), 7, 7);

		assertOpened(LandingActivity.class, nextStarted());
		// Log-out clears both user ids and the alerts value, and finishes the tabs.
		assertNull(AppUtils.getUserId(context));
		assertNull(AppUtils.getEncUserId(context));
		assertNull(AppUtils.getDataFromPref(context, "alerts"));
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void loginAndRegistrationFormsCheckEmailAndPasswordBeforeCallingTheService() {
		R15wordsLogin login = open(new Intent(context, R15wordsLogin.class));
		fillIn(login, R.id.login_email, "ravi@example", R.id.login_pwd, "ravi12345");
		login.findViewById(R.id.log_in).performClick();
		assertEquals(context.getString(R.string.registration_invalid_email), ShadowToast.getTextOfLatestToast());
		// A password containing a space is refused on the device.
		fillIn(login, R.id.login_email, "ravi@example.com", R.id.login_pwd, "ravi 12345");
		login.findViewById(R.id.log_in).performClick();
		assertEquals(context.getString(R.string.registration_inavalid_password), ShadowToast.getTextOfLatestToast());
		assertFormShown(login);

		UserRegActivity form = open(new Intent(context, UserRegActivity.class));
		fillIn(form, R.id.name_edit_text, "Meera", R.id.email_edit_text, "meera@example", R.id.password_edit_text, "meera12345");
		form.findViewById(R.id.register_button).performClick();
		assertEquals("Inavalid email.", ShadowToast.getTextOfLatestToast());
		// This password has 21 characters, one over the limit the message names.
		fillIn(form, R.id.email_edit_text, "meera@example.com", R.id.password_edit_text, "meera123456789012345x");
		form.findViewById(R.id.register_button).performClick();
		assertEquals("Invalid password. Min 8 and max 20 characters and no spaces in between password",
				ShadowToast.getTextOfLatestToast());
		// The user count is still three, so none of the refused forms registered anyone.
		assertEquals(3, server.users().size());
	}

	@Test
	public void facebookAccountThatCannotSignUpShowsWhyAndTheFormComesBack() {
		// An account built with false where the others pass true fails like a missing one, and no
		// user is made for its email.
		Session.setDeviceAccount(new GraphUser("fb-78", "Ravi", "K", "ravi.k@example.com", false, "01/02/1985", "male", null));
		R15wordsLogin login = open(new Intent(context, R15wordsLogin.class));
		login.findViewById(R.id.facebook).performClick();
		waitFor(() -> context.getString(R.string.failed_to_get_details_from_facebook).equals(ShadowToast.getTextOfLatestToast()));
		assertFormShown(login);
		assertNull(server.userByEmail("ravi.k@example.com"));

		// An account with an already registered email shows the server's toast, returns the form
		// and starts no screen.
		Session.setDeviceAccount(new GraphUser("fb-79", "Ravi", "K", "ravi@example.com", true, "01/02/1985", "male", null));
		login.findViewById(R.id.facebook).performClick();
		waitFor(() -> "This email is already registered.".equals(ShadowToast.getTextOfLatestToast()));
		assertFormShown(login);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/**
	 * Compares by class name and returns the intent, so the result can go straight to open.
	 */
	private static Intent assertOpened(Class<? extends Activity> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Takes id and text pairs, so the count must be even; each id must name a TextView or a
	 * subclass such as EditText.
	 */
	private static void fillIn(Activity activity, Object... idsAndTexts) {
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			((TextView) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
		}
	}

	/**
	 * The idle login form: progress bar hidden, email field and Facebook button visible, and the
	 * log-in button not reading Processing.
	 */
	private static void assertFormShown(R15wordsLogin login) {
		assertEquals(View.INVISIBLE, login.findViewById(R.id.progressBar).getVisibility());
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_email).getVisibility());
		assertEquals(View.VISIBLE, login.findViewById(R.id.facebook).getVisibility());
		assertNotEquals("Processing...", ((TextView) login.findViewById(R.id.log_in)).getText().toString());
	}
}

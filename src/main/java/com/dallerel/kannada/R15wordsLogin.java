/*
 * Sign-in screen offering email and password, Facebook and Google+ login. Facebook state flows
 * through a UiLifecycleHelper that every lifecycle callback forwards to, with LoginSessionCallback
 * and FacebookUserInfoCallback receiving session and user changes. Google+ sign-in uses a
 * GoogleApiClient built only when Play services are present. onConnected gathers the profile,
 * turns it into an application ID through AppUtils.getId4UserRegistration and hands it to
 * registerUser. showProgress and showLoginForm swap between a spinner and the form, and failed
 * connections are resolved through RC_SIGN_IN and onActivityResult.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class R15wordsLogin extends ActionBarActivity implements
		ConnectionCallbacks, OnConnectionFailedListener {

	/* Request code used to invoke sign in user interactions. */
	private static final int RC_SIGN_IN = 0;

	private UiLifecycleHelper uiHelper;

	private static final String LOG_TAG = "R15wordsLogin";

	Button googleButton;

	/* Client used to interact with Google APIs. */
	GoogleApiClient googleApiClient;

	/* A flag indicating that a PendingIntent is in progress */
	private boolean isResolvingError;

	ProgressBar progressBar;

	TextView loginTextView;

	boolean isRegistering = false;

	boolean isConnectionPending = false;

	boolean shouldResolve = false;

	/**
	 * Read permissions requested by the Facebook button, filled once by the static block below.
	 */
	private static final ArrayList<String> FACEBOOK_PERMISSIONS = new ArrayList<String>();

	/**
	 * Counts failures to launch a Google resolution; onConnectionFailed reconnects only while this
	 * stays below 3.
	 */
	private int connectionAttempts = 0;

	LoginButton facebookButton;

	EditText emailEditText;

	TextView statusTextView;

	ImageView logoImageView;

	TextView registerTextView;

	TextView forgotPasswordTextView;

	EditText passwordEditText;

	Button loginButton;

	static {
		FACEBOOK_PERMISSIONS.add("email");
		FACEBOOK_PERMISSIONS.add("user_birthday");
		FACEBOOK_PERMISSIONS.add("user_about_me");
	}

	/**
	 * Created during field initialisation, so it already exists when onCreate hands it to
	 * UiLifecycleHelper.
	 */
	private Session.StatusCallback sessionCallback = new LoginSessionCallback(
			this);

	private void setupForgotPasswordListener() {
		forgotPasswordTextView
				.setOnClickListener(new ForgotPasswordClickListener(this));
	}

	private void setupLoginListeners() {
		loginButton.setOnClickListener(new SubmitLoginClickListener(
				R15wordsLogin.this));

		// A view keeps one click listener, so whichever of this method,
		// setupForgotPasswordListener or onCreate runs last decides what a tap on forgot_pwd does.
		findViewById(R.id.forgot_pwd).setOnClickListener(
				new ForgotPasswordClickListener2(this));
	}

	/**
	 * Sends the application ID to the joke service; RegistrationResponseCallback receives the
	 * result together with this activity.
	 */
	void registerUser(String applicationID) {
		ServiceProvider.getJokeoService().registerUser(applicationID,
				new RegistrationResponseCallback(this));
	}

	/**
	 * True only when the user has a non-blank email and a verified property whose trimmed text
	 * equals true in any case: " TRUE" passes and "yes" does not. A null user or any exception
	 * gives false.
	 */
	static boolean isVerifiedFacebookUser(GraphUser user) {
		boolean isVerifiedFacebookUser = false;
		if (user != null) {
			try {
				if (user.getProperty("email") != null
						&& !"".equals(user.getProperty("email").toString()
								.trim())
						&& user.getProperty("verified") != null
						&& "true".equalsIgnoreCase(user.getProperty("verified")
								.toString().trim())) {
					isVerifiedFacebookUser = true;
				}
			} catch (Exception ex) {
				// Ignore
			}
		}
		return isVerifiedFacebookUser;
	}

	/**
	 * Checks run in order and only the first failure is shown: network, then email pattern, then
	 * password. The email is trimmed but the password is not, and String.matches needs the whole
	 * password to match: it must be 8 to 20 characters with no whitespace, so abcdefgh passes and
	 * abc defgh fails on the space.
	 */
	boolean validateInput() {
		boolean isValid = false;
		if (!AppUtils.isNetworkAvailable(this)) {
			AppUtils.displayToad(this, getString(R.string.no_internet));
		} else if (!Patterns.EMAIL_ADDRESS.matcher(
				emailEditText.getText().toString().trim()).matches()) {
			AppUtils.displayToad(this,
					getString(R.string.registration_invalid_email));
		} else if (!passwordEditText.getText().toString()
				.matches("((?=\\S+$).{8,20})")) {
			AppUtils.displayToad(this,
					getString(R.string.registration_inavalid_password));
		} else {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Falls back to an error toast and the login form if the button is missing or rejects the
	 * permissions.
	 */
	private void setupFacebookLogin() {
		try {
			facebookButton.setReadPermissions(FACEBOOK_PERMISSIONS);
			facebookButton
					.setUserInfoChangedCallback(new FacebookUserInfoCallback(
							this));
		} catch (Exception ex) {
			AppUtils.displayToad(this,
					getString(R.string.failed_to_get_details_from_facebook));
			showLoginForm();
		}
	}

	/**
	 * Hides every form control behind the progress bar; a null view ends the remaining updates at
	 * that point without an error.
	 */
	void showProgress() {
		try {
			progressBar.setVisibility(View.VISIBLE);
			emailEditText.setVisibility(View.INVISIBLE);
			passwordEditText.setVisibility(View.INVISIBLE);
			loginButton.setVisibility(View.INVISIBLE);
			forgotPasswordTextView.setVisibility(View.INVISIBLE);
			registerTextView.setVisibility(View.INVISIBLE);
			loginTextView.setVisibility(View.INVISIBLE);

			googleButton.setVisibility(View.INVISIBLE);
			facebookButton.setVisibility(View.INVISIBLE);
		} catch (Exception ex) {
			// Ignore
		}
	}

	/**
	 * Reverse of showProgress. It is package-visible, so other classes in this package can call
	 * it.
	 */
	final void showLoginForm() {
		try {
			progressBar.setVisibility(View.INVISIBLE);
			emailEditText.setVisibility(View.VISIBLE);
			passwordEditText.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.VISIBLE);
			forgotPasswordTextView.setVisibility(View.VISIBLE);
			registerTextView.setVisibility(View.VISIBLE);
			loginTextView.setVisibility(View.VISIBLE);

			googleButton.setVisibility(View.VISIBLE);
			facebookButton.setVisibility(View.VISIBLE);
		} catch (Exception ex) {
			// Ignore
		}
	}

	private void setupFacebookClickListener() {
		facebookButton.setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * Called by LoginSessionCallback on each Facebook session change; the login itself runs in
	 * FacebookUserInfoCallback. A closed session (a failed login, or the logout after the user
	 * details were read) brings the form back; only a failed login shows the failure message.
	 */
	void onSessionStateChange(SessionState state) {
		if (state == SessionState.CLOSED_LOGIN_FAILED) {
			AppUtils.displayToad(this,
					getString(R.string.failed_to_get_details_from_facebook));
		}
		if (state == SessionState.CLOSED_LOGIN_FAILED || state == SessionState.CLOSED) {
			showLoginForm();
			loginButton.setText("LOGIN");
		}
	}

	/**
	 * Called by ForgotPasswordClickListener2 before it opens ForgotPwdActivity; the click is sent
	 * to analytics as a screen view.
	 */
	void recordForgotPasswordClick() {
		new AppUtils().loadActionBarOnResumeForActivity(this, "Forgot Password Click");
	}

	private boolean isPlayServicesAvailable() {
		boolean isPlayServicesAvailable = false;
		try {
			if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
				isPlayServicesAvailable = true;
			}
		} catch (Exception ex) {
			// Ignore
		}
		return isPlayServicesAvailable;
	}

	/**
	 * With no active session, a cached one is opened without login UI only so that its token can
	 * be cleared; the active session is set to null either way.
	 */
	public void facebookLogout() {
		Session session = Session.getActiveSession();
		if (session != null) {
			session.closeAndClearTokenInformation();

		} else {
			session = Session.openActiveSession(this, false, null);
			if (session != null) {
				session.closeAndClearTokenInformation();
			}
		}
		Session.setActiveSession(null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// The reconnect runs only when shouldResolve is set and the result belongs to RC_SIGN_IN.
		// Clearing isResolvingError lets onConnectionFailed start a new resolution later, and
		// every result is still passed to uiHelper for Facebook.
		if (shouldResolve) {
			if (requestCode == RC_SIGN_IN) {
				isResolvingError = false;
				// If we have lost the connection, reconnect.
				if (!googleApiClient.isConnecting()) {
					googleApiClient.connect();
				}
			}
		}
		uiHelper.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onBackPressed() {
		// Back always returns to LandingActivity, clearing the activities above it, and then
		// finishes this screen.
		Intent intent = new Intent(this, LandingActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Runs after the Google client connects. Without a Plus profile, only the account email is
	 * registered; with one, the profile fields are gathered first. In both cases a null
	 * application ID restores the form with a failure toast, and the outer catches keep any error
	 * inside this callback.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		try {
			showLoginForm();
			AppUtils.displayToad(this, "Please Wait!");
			googleButton.setVisibility(View.GONE);

			String emailAddress = null;
			try {
				emailAddress = Plus.AccountApi.getAccountName(googleApiClient);
			} catch (Exception ex) {
				// Ignore
			}

			String logMessage = "after getting accountname:" + emailAddress;

			String applicationID = null;

			if (Plus.PeopleApi.getCurrentPerson(googleApiClient) == null) {
				if (emailAddress != null) {
					try {
						// The username is the text before the first @ of the account name.
						String username = emailAddress.split("@")[0];
						AppUtils.storeSignInType(
								getString(R.string.registration_type_gp), this);
						applicationID = AppUtils.getId4UserRegistration(
								username, emailAddress, null,
								getString(R.string.registration_type_gp), null,
								null, null, null, null, null, null, this);
					} catch (Exception ex) {
						// Ignore
					}
					if (applicationID != null) {
						registerUser(applicationID);
					} else {
						showLoginForm();
						AppUtils.displayToad(this,
								getString(R.string.registration_failed_error));
					}
				} else {
					AppUtils.displayToad(this, "Google Login Error");
				}
			} else {
				Person currentUser = Plus.PeopleApi
						.getCurrentPerson(googleApiClient);

				String profileImageURL = null;
				try {
					// A profile image URL that cannot be read stays null, and registration goes
					// ahead without it.
					JSONObject jsonobject = new JSONObject(currentUser
							.getImage().toString());
					profileImageURL = jsonobject.getString("url");
				} catch (JSONException ex) {
					// Ignore
				} catch (Exception ex) {
					// Ignore
				} catch (Throwable ex) {
					// Ignore
				}

				String username = null;
				String birthday = null, gender = null;
				String userId = null;
				String firstName = null;
				String lastName = null;
				String aboutMe = null;
				// Once a profile field cannot be read, the remaining details are skipped
				boolean readDetails = true;
				// If gender, birthday or display name cannot be read, the email is cleared and all
				// remaining fields stay null, so registration goes ahead with only the image URL.
				try {
					gender = currentUser.getGender() + "";
					birthday = currentUser.getBirthday();
					username = currentUser.getDisplayName();
				} catch (Exception ex) {
					emailAddress = null;
					readDetails = false;
				}

				// Without an account name, the Plus person id is used as the email value.
				if (readDetails && emailAddress == null) {
					try {
						emailAddress = currentUser.getId();
					} catch (Exception ex) {
						readDetails = false;
					}
				}

				if (readDetails) {
					try {
						Person.Name name = currentUser.getName();
						lastName = name.getFamilyName();
						firstName = name.getGivenName();
					} catch (Exception ex) {
						firstName = null;
					}

					try {
						userId = currentUser.getId();
					} catch (Exception ex) {
						// Ignore
					}

					// aboutMe carries a profile summary capped at 200 characters: a 250-character
					// summary keeps characters 0 to 199.
					try {
						String personData = "imageUrl:" + profileImageURL
								+ ", CircledByCount::"
								+ currentUser.getCircledByCount()
								+ ", CurrentLocation::"
								+ currentUser.getCurrentLocation()
								+ ", DisplayName::" + currentUser.getDisplayName()
								+ ", Gender::" + currentUser.getGender() + ", id::"
								+ currentUser.getId() + ", Language::"
								+ currentUser.getLanguage() + ", Nickname::"
								+ currentUser.getNickname() + ", Name::"
								+ currentUser.getName() + ", Url::"
								+ currentUser.getUrl() + ", BraggingRights::"
								+ currentUser.getBraggingRights() + "aboutMe::"
								+ currentUser.getAboutMe();

						aboutMe = personData;
						if (personData.length() > 200) {
							aboutMe = personData.substring(0, 200);
						}
					} catch (Exception ex) {
						// Ignore
					}

					// Only the Google+ gender codes 0 (male) and 1 (female) become M and F; any
					// other code passes through unchanged.
					try {
						if ("0".equals(gender)) {
							gender = "M";
						} else if ("1".equals(gender)) {
							gender = "F";
						}
					} catch (Exception ex) {
						// Ignore
					}
				}

				try {
					// The sign-in type is stored before the ID is built, even if building it then
					// fails.
					AppUtils.storeSignInType(
							getString(R.string.registration_type_gp), this);
					applicationID = AppUtils.getId4UserRegistration(username,
							emailAddress, null,
							getString(R.string.registration_type_gp), aboutMe,
							firstName, lastName, birthday, gender, userId,
							profileImageURL, this);
				} catch (Exception ex) {
					// Ignore
				}

				if (applicationID != null) {
					registerUser(applicationID);
				} else {
					showLoginForm();
					AppUtils.displayToad(this,
							getString(R.string.registration_failed_error));
				}
			}
		} catch (Exception ex) {
			// Ignore
		} catch (Throwable ex) {
			// Ignore
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// isResolvingError stops a second failure from starting another resolution while one is in
		// progress.
		if (!isResolvingError) {
			if (connectionResult.hasResolution()) {
				try {
					isResolvingError = true;
					connectionResult.startResolutionForResult(this,
							RC_SIGN_IN);

				} catch (IntentSender.SendIntentException e) {
					try {
						// If the resolution intent cannot be sent, the first two failures
						// reconnect and the third hides the Google button: counts 1 and 2 are
						// below 3, and count 3 is not.
						connectionAttempts++;
						if (connectionAttempts < 3) {
							isResolvingError = false;
							googleApiClient.connect();
						} else {
							googleButton.setVisibility(View.GONE);
						}
					} catch (Exception ex) {
						// Ignore
					}
				}
			}
		}
		// Reached on every failure, even after a resolution was started, so the form and the toast
		// are always shown.
		showLoginForm();
		AppUtils.displayToad(this,
				getString(R.string.user_is_on_connection_failed));
	}

	@Override
	public void onConnectionSuspended(int cause) {
		AppUtils.displayToad(this, "User is onConnectionSuspended!");
		showLoginForm();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			uiHelper = new UiLifecycleHelper(this, sessionCallback);
			uiHelper.onCreate(savedInstanceState);
		} catch (Exception ex) {
			// Ignore
		}

		try {
			// permitAll lifts the default thread policy, so network calls made on the main thread
			// are not rejected with NetworkOnMainThreadException.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		} catch (Exception ex) {
		}

		setContentView(R.layout.latpic_login);

		try {
			progressBar = (ProgressBar) findViewById(R.id.progressBar);
			loginTextView = (TextView) findViewById(R.id.loginTextView);
		} catch (Exception exx) {
			// Ignore
		}

		try {
			facebookButton = ((LoginButton) findViewById(R.id.facebook));
			Typeface loginTypeface = Typeface.createFromAsset(getAssets(),
					getString(R.string.Helvetica));
			facebookButton.setTypeface(loginTypeface);
		} catch (Exception ex) {
			// Ignore
		}

		// Without Play services the Google button is hidden and googleApiClient stays null.
		if (isPlayServicesAvailable()) {
			try {
				findViewById(R.id.google).setOnClickListener(
						new NetworkCheckClickListener(this));
			} catch (Throwable ex) {

			}
			try {
				googleApiClient = new GoogleApiClient.Builder(this)
						.addConnectionCallbacks(this)
						.addOnConnectionFailedListener(this).addApi(Plus.API, null)
						.addScope(Plus.SCOPE_PLUS_LOGIN).build();

				googleButton = (Button) findViewById(R.id.google);
				
				// This replaces the NetworkCheckClickListener set above; that listener stays only
				// if building the client throws first.
				googleButton
						.setOnClickListener(new ConnectClickListener(
								R15wordsLogin.this));
			} catch (Exception ex) {
				// Ignore
			}
		
		} else {
			findViewById(R.id.google).setVisibility(View.GONE);
		}

		try {
			facebookButton.setReadPermissions(FACEBOOK_PERMISSIONS);
			facebookButton
					.setUserInfoChangedCallback(new FacebookUserInfoCallback(
							this));
		} catch (Exception ex) {
			AppUtils.displayToad(this,
					getString(R.string.failed_to_get_details_from_facebook));
			showLoginForm();
		}

		facebookButton.setOnClickListener(new LoginClickListener(this));

		try {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			// ActionBar options
			getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME);
			// Custom view
			getSupportActionBar().setCustomView(R.layout.custom_outside_actionbar);
		} catch (Exception ex) {
			// Ignore
		}

		emailEditText = (EditText) findViewById(R.id.login_email);
		emailEditText.setTypeface(AppUtils.getFont(this,
				getString(R.string.Helvetica)));
		passwordEditText = (EditText) findViewById(R.id.login_pwd);
		passwordEditText.setTypeface(AppUtils.getFont(this,
				getString(R.string.Helvetica)));
		loginButton = (Button) findViewById(R.id.log_in);
		loginButton.setTypeface(AppUtils.getFont(this,
				getString(R.string.Helvetica)));

		forgotPasswordTextView = (TextView) findViewById(R.id.forgot_pwd);

		loginButton
				.setOnClickListener(new SubmitLoginClickListener(
						R15wordsLogin.this));

		// forgot_pwd is the same view as forgotPasswordTextView, so the
		// ForgotPasswordClickListener set next replaces ForgotPasswordClickListener2.
		findViewById(R.id.forgot_pwd).setOnClickListener(
				new ForgotPasswordClickListener2(this));

		forgotPasswordTextView
				.setOnClickListener(new ForgotPasswordClickListener(this));

		// register listener

		try {
			registerTextView = (TextView) findViewById(R.id.dontHaveAccountRegister);
			registerTextView
					.setText(Html
							.fromHtml("<font color='#ffffff'>Don't have an account? <b>Register</b></font>"));
			registerTextView.setOnClickListener(new RegisterClickListener(this));
		} catch (Exception ex) {
			// Ignore
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// uiHelper receives each lifecycle step of this activity, which the Facebook session
		// handling relies on.
		uiHelper.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			// Up/Home behaves like back: LandingActivity with FLAG_ACTIVITY_CLEAR_TOP, then
			// finish.
			intent = new Intent(this, LandingActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		uiHelper.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {

		// super.onStop and the disconnect share one try. googleApiClient is null when Play
		// services were missing, and the catch still lets uiHelper.onStop run.
		try {
			super.onStop();
			if (googleApiClient.isConnected()) {
				googleApiClient.disconnect();
			}
		} catch (Exception exx) {
			//Ignore
		}
		uiHelper.onStop();
	}
}

/*
 * Registers a user on this screen in one of three ways: a name, email and password form, Facebook
 * login, or Google+ sign-in. For the form, the register button's listener calls validateInputs and
 * then submitRegistration, which builds a registration id through AppUtils and posts it through
 * ServiceProvider. For Google, a click connects googleApiClient. A failed connection may start a
 * resolution whose result comes back through onActivityResult and reconnects, and onConnected
 * turns the profile into a call to registerSocialUser. Every lifecycle callback and activity
 * result is forwarded to uiLifecycleHelper, so it must be built in onCreate before any of them
 * run.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Base64;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;
import com.facebook.Session;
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

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegActivity extends ActionBarActivity
		implements
			ConnectionCallbacks,
			OnConnectionFailedListener {
	/**
	 * Read permissions handed to the Facebook button by setupFacebookLogin; filled once by the
	 * static block below.
	 */
	private static final ArrayList<String> FACEBOOK_PERMISSIONS = new ArrayList<String>();
	Button googleLoginButton, registerButton;
	/**
	 * Request code given to startResolutionForResult; onActivityResult compares against it to
	 * recognise the return from a Google Play services resolution.
	 */
	private static final int RESOLVE_REQUEST_CODE = 0;
	/**
	 * True while a resolution screen is running, so onConnectionFailed does not launch a second
	 * one; cleared in onActivityResult or just before a retry.
	 */
	boolean isResolvingError;
	ImageView profileImageView;
	String logTag = "UserRegActivity";
	private UiLifecycleHelper uiLifecycleHelper;
	GoogleApiClient googleApiClient;
	private TextView loginLinkView = null;
	EditText nameEditText, emailEditText, passwordEditText;
	boolean isRegistering = false;
	LoginButton facebookLoginButton;
	TextView titleText;
	/**
	 * Checked together with the request code in onActivityResult; only when it is true does a
	 * resolution result trigger a reconnect. It is package-visible, so other classes in the
	 * package can change it.
	 */
	boolean isGoogleSignInPending = false;
	/**
	 * Counts resolutions that could not be launched; on the third failure the Google button is
	 * hidden instead of retrying.
	 */
	private int connectionRetryCount = 0;
	static {
		FACEBOOK_PERMISSIONS.add("email");
		FACEBOOK_PERMISSIONS.add("user_birthday");
		FACEBOOK_PERMISSIONS.add("user_about_me");
	}

	private void setRegisterButtonListener() {
		registerButton.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * Package-level static bridges that let the listener and callback classes in this package
	 * reach private members; each one only forwards its arguments.
	 */
	static void access$700(UserRegActivity activity, String message) {
		activity.showToast(message);
	}

	static boolean access$900(GraphUser user) {
		return isVerifiedFacebookUser(user);
	}

	static boolean access$1300(UserRegActivity activity) {
		return activity.validateInputs();
	}

	static void access$1400(UserRegActivity activity) {
		activity.submitRegistration();
	}

	void submitRegistration() {
		registerButton.setText("Processing...");
		AppUtils.storeSignInType(
				getString(R.string.registration_type_ja), UserRegActivity.this);
		String id4UserRegistration = AppUtils.getId4UserRegistration(
				nameEditText.getText().toString().trim(), emailEditText
						.getText().toString().trim()
						.toLowerCase(Locale.ENGLISH), passwordEditText
						.getText().toString(), getString(R.string.registration_type_ja),
				null, null, null, null, null, null, null, UserRegActivity.this);
		// The reply arrives asynchronously in RegistrationCallback, which receives this activity
		// so it can update the screen.
		ServiceProvider.getJokeoService().registerUser(
				id4UserRegistration, new RegistrationCallback(this));
	}

	void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, so at most one toast is shown;
	 * the result is true only when every check passes.
	 */
	boolean validateInputs() {
		boolean result = false;
		if (!AppUtils.isNetworkAvailable(this)) {
			showToast("Internet is not available.");
		} else if ("".equals(nameEditText.getText().toString().trim())) {
			showToast("Inavalid name.");
		} else if (!(Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText()
				.toString().trim()).matches())) {
			showToast("Inavalid email.");
		} else if (!(passwordEditText.getText().toString()
				.matches("((?=\\S+$).{8,20})"))) {
			showToast("Invalid password. Min 8 and max 20 characters and no spaces in between password");
		} else {
			result = true;
		}
		return result;
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// Needs both the pending flag and the matching request code; other request codes go only
		// to the Facebook helper below.
		if (isGoogleSignInPending && requestCode == RESOLVE_REQUEST_CODE) {
			// The resolution has finished, so a new one may be started
			this.isResolvingError = false;

			// Reconnect unless a connection attempt is already running.
			if (!this.googleApiClient.isConnecting()) {
				this.googleApiClient.connect();
			}

		}
		// Always forwarded, so a Facebook login result reaches the session whether or not the
		// Google branch ran.
		this.uiLifecycleHelper.onActivityResult(requestCode, responseCode,
				intent);
	}

	@Override
	public void onBackPressed() {
		// Back and the Up button behave the same: CLEAR_TOP brings LandingActivity back, removing
		// activities above it, and this screen then finishes.
		Intent intent = new Intent(this, LandingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			PackageInfo info = getPackageManager().getPackageInfo("com.dallerel.kannada", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Base64.encodeToString(md.digest(), Base64.DEFAULT);
			}
			
		}catch(PackageManager.NameNotFoundException e){
		}catch(NoSuchAlgorithmException e){

		}
		catch(Exception e){
			
		}
		try{
		// sessionStatusCallback is a field initializer, which runs before onCreate, so it is
		// already non-null when handed to the helper here.
		this.uiLifecycleHelper = new UiLifecycleHelper(this, sessionStatusCallback);
		this.uiLifecycleHelper.onCreate(savedInstanceState);
		}catch(Exception e){
			
		}
		try{
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);
		}catch(Exception e){
		}
		
		setContentView(R.layout.user_reg_activity);
		try{
			/*********changing the font for facebook button***************/
			facebookLoginButton = (LoginButton) findViewById(R.id.facebook);
			Typeface facebookTypeface = Typeface.createFromAsset(getAssets(), getString(R.string.Helvetica));
			facebookLoginButton.setTypeface(facebookTypeface);
		}catch(Exception e){
			
		}

		// The Google button is wired only when Play services report SUCCESS and is hidden
		// otherwise. A View keeps one click listener, so setGoogleClickListener replaces the
		// NetworkCheckClickListener2 set just above; that listener stays only if
		// setGoogleClickListener throws.
		boolean isGooglePlay = isGooglePlayServicesAvailable();
		if (isGooglePlay) {
try{
			findViewById(R.id.google).setOnClickListener(
					new NetworkCheckClickListener2(this));
}catch(Throwable t){
	
}
			try {
				setGoogleClickListener();
			} catch (Exception e) {

			}
		} else {
			findViewById(R.id.google).setVisibility(View.GONE);
		}
		// Both Facebook setup calls use facebookLoginButton, which is looked up in the try block
		// above, so they must stay after it.
		setupFacebookLogin();
		setFacebookClickListener();
		/*************** Setting Custom Action bar ********************/
		try{
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM|ActionBar.DISPLAY_HOME_AS_UP|ActionBar.DISPLAY_SHOW_HOME);
		getSupportActionBar().setCustomView(R.layout.custom_outside_actionbar);
		}catch(Exception e ){
			
		}
		/****************** Initilaizing the Layout for the Email Reg *********************/
		try{
		emailEditText = (EditText) findViewById(R.id.email_edit_text);
		Typeface tfemail = AppUtils.getFont(this, getString(R.string.Helvetica));
		emailEditText.setTypeface(tfemail);
		passwordEditText = (EditText) findViewById(R.id.password_edit_text);
		Typeface tfpassword = AppUtils.getFont(this, getString(R.string.Helvetica));
		passwordEditText.setTypeface(tfpassword);
		nameEditText = (EditText) findViewById(R.id.name_edit_text);
		Typeface tfname = AppUtils.getFont(this, getString(R.string.Helvetica));
		nameEditText.setTypeface(tfname);
		registerButton = (Button) findViewById(R.id.register_button);
		Typeface tfsubmit = AppUtils.getFont(this, getString(R.string.Helvetica));
		registerButton.setTypeface(tfsubmit);
		nameEditText.setFocusableInTouchMode(true);
		nameEditText.requestFocus();
		// The email is prefilled only when the caller passed the extra "yes" with the value "yes"
		// and an email that matches the address pattern. The field is then made non-focusable, so
		// the user cannot change it.
		if ("yes".equals(this.getIntent().getStringExtra("yes"))) {
			String email = this.getIntent().getStringExtra("email");
			if (!(email == null || "".equals(email.trim()))) {
				if (Patterns.EMAIL_ADDRESS
						.matcher(email.trim()).matches()) {
					emailEditText.setText(email.trim());
					emailEditText.setFocusable(false);
					emailEditText.setFocusableInTouchMode(false);
				}
			}
		}
		setRegisterButtonListener();
		}catch(Exception e){
			
		}
		/********************** Setting the clicking of the Alreadyhava account login **************/
		try{
		
		loginLinkView = (TextView)findViewById(R.id.alreadyHaveAnAccountLogin);
		
		loginLinkView.setText(Html.fromHtml("<font color='#ffffff'>Already have an account? <b>Login</b></font>"));
		loginLinkView.setOnClickListener(new LoginClickListener2(this));
		}catch(Exception e){
			
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.uiLifecycleHelper.onDestroy();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			Intent intent = new Intent(this, LandingActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		}
		    // Returns the superclass result even after the home button has been handled above.
		    return super.onOptionsItemSelected(item);
		}
	@Override
	public void onPause() {
		super.onPause();
		this.uiLifecycleHelper.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.uiLifecycleHelper.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.uiLifecycleHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		// The Google client exists only when Play services were available, so the disconnect sits
		// inside the try and the helper's onStop below still runs.
		try {
			super.onStop();
			if (googleApiClient.isConnected()) {
				googleApiClient.disconnect();
			}
		} catch (Exception e) {

		}

		this.uiLifecycleHelper.onStop();

	}

	/**
	 * Returns true only for a non-null user with a non-blank "email" property and a "verified"
	 * property whose text equals "true" ignoring case. A Boolean true becomes "true" and passes;
	 * any exception yields false.
	 */
	static boolean isVerifiedFacebookUser(GraphUser user) {
		boolean isVerified = false;
		try {
			if (user != null) {
				if (user.getProperty("email") != null
						&& !("".equals(user.getProperty("email").toString()
								.trim()))) {

					if (user.getProperty("verified") != null
							&& "true"
									.equalsIgnoreCase(user.getProperty(
											"verified").toString().trim())) {
						isVerified = true;
					}
				}
			}
		} catch (Exception e) {

		}
		return isVerified;
	}
	/**
	 * Sends a social sign-up built by a caller such as onConnected; the reply is handled by
	 * RegistrationFailureCallback.
	 */
	final void registerSocialUser(String id4UserRegistration) {
		ServiceProvider.getJokeoService().registerUser(id4UserRegistration,
				new RegistrationFailureCallback(this));
	}
	//***************Setting the google click listener*********************//
	private void setGoogleClickListener() {

		// The client requests the Plus API with the login scope. Connecting starts from
		// ConnectClickListener2, and the outcome arrives in onConnected or onConnectionFailed on
		// this activity.
		googleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Plus.API, null)
				.addScope(Plus.SCOPE_PLUS_LOGIN).build();
		googleLoginButton = (Button) findViewById(R.id.google);
		googleLoginButton.setOnClickListener(new ConnectClickListener2(this));

	}

	private void setFacebookClickListener() {
		facebookLoginButton.setOnClickListener(new ProcessingClickListener(
				this));
	}

	/**
	 * Any status other than SUCCESS, or an exception, yields false, which hides the Google button
	 * in onCreate.
	 */
	private boolean isGooglePlayServicesAvailable() {
		boolean isAvailable = false;
		try {
			int googlePlayServicesAvailable = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(this);
			// in case google play is available
			if (googlePlayServicesAvailable == ConnectionResult.SUCCESS) {
				isAvailable = true;
			}
		} catch (Exception e) {

		}
		return isAvailable;

	}

	/**
	 * @description Called when the Activity could not connect to Google Play
	 *              services. Starts the resolution if one is offered and
	 *              retries the connection a few times if it cannot be started.
	 * @param connectionResult
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// When a resolution cannot be launched, the retry count decides the next step: after
		// counts 1 and 2 the client reconnects, and at 3 the button is hidden. Nothing happens
		// when a resolution is already running or none is offered.
		if (!this.isResolvingError) {
			// Check if we have a result and see if it has a resolution.
			if (connectionResult.hasResolution()) {
				try {
					this.isResolvingError = true;
					connectionResult.startResolutionForResult(this,
							RESOLVE_REQUEST_CODE);

				} catch (IntentSender.SendIntentException e) {
					try{
					// reconnect again
					connectionRetryCount++;

					if (connectionRetryCount < 3) {
						this.isResolvingError = false;
						googleApiClient.connect();
					} else {
						googleLoginButton.setVisibility(View.GONE);
					}
					}catch(Exception e1){
						
					}
				}
			}
		}
		// Shown on every failure, including when a resolution screen has just been started.
		AppUtils.displayToad(this, getString(R.string.user_is_on_connection_failed));
	}

	@Override
	public void onConnectionSuspended(int i) {
		this.showToast("User is onConnectionSuspended!");
	}

	/**
	 * Closes either the active session or one opened from the token cache without login UI
	 * (false), then clears the active session so the next login starts fresh.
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

	private void setupFacebookLogin() {
		try {
			facebookLoginButton.setReadPermissions(FACEBOOK_PERMISSIONS);
			facebookLoginButton
					.setUserInfoChangedCallback(new FacebookUserInfoCallback2(
							this));
		} catch (Exception e) {
			AppUtils.displayToad(this, getString(R.string.failed_to_get_details_from_facebook));
		}
	}

	private Session.StatusCallback sessionStatusCallback = new FacebookSessionCallback(this);

	/**
	 * @description Called when a connection to Google Play services has been
	 *              established; registers the user with the Google+ profile.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		// Hides the Google button first so it cannot be tapped twice. The account name is the
		// email when available. With a current person, a full profile is sent; without one, only
		// the email is used.
		String id4UserRegistration = null;
		Toast.makeText(UserRegActivity.this, "Please Wait!", Toast.LENGTH_LONG)
				.show();
		googleLoginButton.setVisibility(View.GONE);
		String email = null;

		try {
			email = Plus.AccountApi.getAccountName(googleApiClient);
		} catch (Exception e) {
		}
		if (Plus.PeopleApi.getCurrentPerson(googleApiClient) != null) {
			Person cPerson = Plus.PeopleApi.getCurrentPerson(googleApiClient);
			JSONObject data;
			try {
				// The image object's string form is parsed as JSON to get "url"; with no image or no
				// "url" the URL stays null. A JSONException ends the method without registering.
				data = new JSONObject(cPerson.getImage() == null ? "{}" : cPerson.getImage().toString());
				String imageUrl = data.optString("url", null);
				String givenName = null;
				String familyName = null;
				String displayName = null;
				String googleId = null;
				String gender = null;
				String birthday = null;
				String aboutMe = null;
				boolean basicDetailsRead = false;
				// When a basic detail cannot be read, the rest of the profile is skipped
				try {
					gender = "" + cPerson.getGender();
					birthday = cPerson.getBirthday();
					displayName = cPerson.getDisplayName();
					if (email == null) {
						// When the account name could not be read, the Google id fills the email
						// slot.
						email = cPerson.getId();
					}
					basicDetailsRead = true;
				} catch (Exception ex) {
					email = null;
				}

				if (basicDetailsRead) {
					try {
						Person.Name name = cPerson.getName();
						familyName = name.getFamilyName();
						givenName = name.getGivenName();
					} catch (Exception ex) {

					}
					try {
						googleId = cPerson.getId();
					} catch (Exception ex) {

					}
					try {

						// aboutMe holds a labelled summary of profile fields cut to its first 200
						// characters; a 350-character summary keeps characters 0 to 199.
						String personData = "imageUrl:" + imageUrl
								+ ", CircledByCount::" + cPerson.getCircledByCount()
								+ ", CurrentLocation::" + cPerson.getCurrentLocation()
								+ ", DisplayName::" + cPerson.getDisplayName()
								+ ", Gender::" + cPerson.getGender() + ", id::"
								+ cPerson.getId() + ", Language::"
								+ cPerson.getLanguage() + ", Nickname::"
								+ cPerson.getNickname() + ", Name::" + cPerson.getName()
								+ ", Url::" + cPerson.getUrl()
								+ ", BraggingRights::" + cPerson.getBraggingRights()
								+ "aboutMe::" + cPerson.getAboutMe();
						if (personData.length() > 200) {
							aboutMe = personData.substring(0, 200);
						} else {
							aboutMe = personData;
						}

					} catch (Exception e) {

					}
					// The Google+ gender code 0 (male) or 1 (female) becomes "M" or "F"; any other
					// value passes through unchanged.
					if ("0".equals(gender)) {
						gender = "M";
					} else if ("1".equals(gender)) {
						gender = "F";
					}
				}

				try {
					AppUtils.storeSignInType(getString(R.string.registration_type_gp),
							UserRegActivity.this);
					id4UserRegistration = AppUtils.getId4UserRegistration(
							displayName, email, null, getString(R.string.registration_type_gp),
							aboutMe, givenName, familyName, birthday, gender,
							googleId, imageUrl, UserRegActivity.this);
				} catch (Exception e) {
				}

				// A null id means the id could not be built; the user gets a failure toast instead
				// of a request.
				if (id4UserRegistration != null) {
					registerSocialUser(id4UserRegistration);
				} else {
					AppUtils.displayToad(this, getString(R.string.registration_failed_error));
				}

			} catch (JSONException e) {
			} catch (Exception e) {
			}
		} else {
			if (email != null) {
				try {
					String nickName = email.split("@")[0];
					AppUtils.storeSignInType(getString(R.string.registration_type_gp),
							UserRegActivity.this);
					id4UserRegistration = AppUtils.getId4UserRegistration(
							nickName, email, null, getString(R.string.registration_type_gp),
							null, null, null, null, null, null, null,
							UserRegActivity.this);

				} catch (Exception e) {

				}
				if (id4UserRegistration != null) {
					registerSocialUser(id4UserRegistration);
				} else {
					AppUtils.displayToad(this, getString(R.string.registration_failed_error));
				}
			} else {
				AppUtils.displayToad(this, "Google Login Error");
			}
		}

	}
}

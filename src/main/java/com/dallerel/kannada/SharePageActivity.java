/*
 * Shares one item that arrives through intent extras. A title and text are read, defaulted and
 * stripped of HTML, and for item types "1" and "2" an image URL is built and a download started.
 * Each share icon either sends an ACTION_SEND intent, optionally limited to one installed app's
 * package, or goes through Facebook. Facebook first tries the native share dialog, tracked by
 * UiLifecycleHelper. When that dialog can't be shown, it falls back to the older Facebook login
 * and a web feed dialog. The lifecycle methods forward to uiHelper, and onActivityResult feeds
 * both Facebook objects, so authorization and dialog results come back here.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.ImageUtils;
import com.facebook.Session.StatusCallback;
import com.facebook.UiLifecycleHelper;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.FacebookDialog.ShareDialogBuilder;
import com.facebook.widget.WebDialog;

public class SharePageActivity extends Activity implements View.OnClickListener {
	private UiLifecycleHelper uiHelper;
	/**
	 * Static, so every instance shares it. Each onCreate overwrites it from the string resource.
	 */
	private static String facebookAppId = null;
	private AsyncFacebookRunner asyncRunner;
	private ProgressDialog progressDialog;
	Facebook facebook;
	
	/**
	 * Built at field initialization, before onCreate. It is only handed to UiLifecycleHelper
	 * inside onCreate.
	 */
	private StatusCallback sessionCallback = new SharePageSessionCallback(SharePageActivity.this);
	
	SharedPreferences preferences;
	String ssoPrefsName = "AndroidSSO_data";
	
	String imageUrl, imageName;
	private String shareType, shareText, shareLink, shareTitle;
	/**
	 * Nothing in this class assigns it. shareToApp refuses to share an image while it is still
	 * null.
	 */
	Uri imageUri;

	/*
	 * Starts an async task that downloads the shared image
	 */
	private void downloadImage() {
		new ImageDownloadTask(SharePageActivity.this).execute();
	}

	/*
	 * Shares the title and text, or the downloaded image, through the given
	 * app package or any app when the package is null
	 */
	private void shareToApp(String app) {
		// The progress dialog is shown first and hidden on every exit path of this method.
		showProgress();
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		// A null package leaves the intent open to any app that handles ACTION_SEND.
		if(!(app==null)) {
			shareIntent.setPackage(app);
		}
		// Types "1" and "2" are image items. If the download has not produced a URI yet, the user
		// sees the load-error toast and nothing is sent.
		if ("1".equals(shareType) || "2".equals(shareType)) {
			if (imageUri == null) {
				AppUtils.displayToad(SharePageActivity.this,
						getString(R.string.image_load_error));
				hideProgress();
				return;
			}
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			// Image shares carry the title plus a fixed promotional line as the text. Text shares
			// below use the body text with the same line.
			shareIntent.putExtra(
					Intent.EXTRA_TEXT,
					shareTitle
							+ "\n Install this app to read jokes in your mother tongue https://play.google.com/store/apps/details?id=com.dallerel.kannada");
		} else {
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
			shareIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							shareText
									+ "\n Install this app to read jokes in your mother tongue https://play.google.com/store/apps/details?id=com.dallerel.kannada");
		}
		// The send intent returns immediately, so the progress dialog is hidden right after
		// launching it.
		startActivity(shareIntent);	
		hideProgress();
	}

	private void createProgressDialog() {
		// Same setup as in onCreate. A failure leaves progressDialog unchanged and is ignored.
		try {
			progressDialog = new ProgressDialog(SharePageActivity.this);
			progressDialog.setMessage("Loading..");
			progressDialog.setCancelable(true);
		} catch (Exception e) {
		}
	}

	final void showProgress() {
		// The try makes this a no-op if the dialog was never created. The isShowing check avoids
		// showing it twice.
		try {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
		}
	}

	final void hideProgress() {
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * Same flow as the Facebook branch in onClick. The native dialog needs the Facebook app able
	 * to present it. Tracking the pending call lets uiHelper.onActivityResult deliver its outcome
	 * to SharePageDialogCallback.
	 */
	private void shareToFacebook() {
		if (FacebookDialog.canPresentShareDialog(getApplicationContext(),
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
			ShareDialogBuilder builder = new FacebookDialog.ShareDialogBuilder(
					SharePageActivity.this);
			builder.setName(shareTitle);
			builder.setCaption("funpage.example");
			builder.setDescription(shareText);

			// Both branches set the same link. Only image types add the picture URL.
			if ("1".equals(shareType) || "2".equals(shareType)) {
				builder.setLink(shareLink);
				builder.setPicture(imageUrl);
			} else {
				builder.setLink(shareLink);
			}
			FacebookDialog dialog = builder.build();
			uiHelper.trackPendingDialogCall(dialog.present());
			hideProgress();
			} else {
			// Without the native dialog, the progress dialog is not hidden here, so it stays up
			// through login.
			loginToFacebook();
		}
	}

	/**
	 * Builds a web feed dialog with the same name, caption, description, link and picture fields
	 * as the native dialog. It uses the legacy Facebook object's session, so loginToFacebook must
	 * have produced a valid session first.
	 */
	final void shareFeedDialog() {

		Bundle feedParams = new Bundle();
		feedParams.putString("name", shareTitle);
		feedParams.putString("caption", "funpage.example");
		feedParams.putString("description", shareText);

		if ("1".equals(shareType) || "2".equals(shareType)) {
			feedParams.putString("link", shareLink);
			feedParams.putString("picture", imageUrl);
		} else {
			feedParams.putString("link", shareLink);
		}

		WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(
				SharePageActivity.this, facebook.getSession(),feedParams))
				.setOnCompleteListener(new FacebookPostListener(SharePageActivity.this)).build();
		feedDialog.show();
	}

	public void loginToFacebook() {
		// Restores a saved token and expiry from this activity's private preferences. A stored
		// expiry of 0 is the default and is treated as "none saved". Nothing in this class writes
		// these keys.
		preferences = getPreferences(MODE_PRIVATE);
		String access_token = preferences.getString("access_token", null);
		long expires = preferences.getLong("access_expires", 0);

		if (access_token != null) {
			facebook.setAccessToken(access_token);
		}

		if (expires != 0) {
			facebook.setAccessExpires(expires);
		}

		// With no valid session it starts authorization, and FacebookLoginListener receives the
		// result. Otherwise it goes straight to the feed dialog.
		if (!facebook.isSessionValid()) {
			facebook.authorize(SharePageActivity.this, null, new FacebookLoginListener(SharePageActivity.this));
			} else {
			shareFeedDialog();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result goes first to the legacy Facebook authorizer for login, then to uiHelper for
		// the native share dialog, so either flow can complete.
		facebook.authorizeCallback(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data,
				new SharePageDialogCallback(SharePageActivity.this));
	}

	@Override
	public void onClick(View v) {
		// For each single-app icon, the method checks that the app's package is installed before
		// targeting it, and otherwise shows that app's error toast.
		boolean isAppInstalled;
		switch (v.getId()) {
		case R.id.allappshareimage: {
			shareToApp(null);
			break;
		}
		case R.id.whatsapp_share_icon: {
			isAppInstalled = AppUtils.isPackageInstalled(
					"com.whatsapp", SharePageActivity.this);
			if (isAppInstalled) {
				shareToApp("com.whatsapp");
			} else {
				AppUtils.displayToad(SharePageActivity.this,
						getString(R.string.whatsapp_error_msg));
			}
			break;
		}
		case R.id.facebook_share_icon: {
			// Progress is shown before the Facebook choice. The native path hides it after
			// presenting the dialog, while the login path leaves it up.
			showProgress();
			if (FacebookDialog.canPresentShareDialog(getApplicationContext(),
					FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
				ShareDialogBuilder builder = new FacebookDialog.ShareDialogBuilder(
						SharePageActivity.this);
				builder.setName(shareTitle);
				builder.setCaption("funpage.example");
				builder.setDescription(shareText);

				if ("1".equals(shareType) || "2".equals(shareType)) {
					builder.setLink(shareLink);
					builder.setPicture(imageUrl);
				} else {
					builder.setLink(shareLink);
				}
				FacebookDialog dialog = builder.build();
				uiHelper.trackPendingDialogCall(dialog.present());
				hideProgress();
			} else {
				loginToFacebook();
			}
			break;
		}
		
		case R.id.googleplusimage: {
			isAppInstalled = AppUtils.isPackageInstalled(
					"com.google.android.apps.plus", SharePageActivity.this);
			if (isAppInstalled) {
				shareToApp("com.google.android.apps.plus");
			} else {
				AppUtils.displayToad(SharePageActivity.this,
							getString(R.string.google_plus_error_msg));
			}
	
			break;
		}
		case R.id.twitterimage: {
			isAppInstalled = AppUtils.isPackageInstalled(
					"com.twitter.android", SharePageActivity.this);
			if (isAppInstalled) {
				shareToApp("com.twitter.android");
			} else {
				AppUtils.displayToad(SharePageActivity.this,
							getString(R.string.twitter_error_msg));
			}
	
				break;
		}
		case R.id.instagram_share_icon: {
			isAppInstalled = AppUtils.isPackageInstalled(
					"com.instagram.android", SharePageActivity.this);
			if (isAppInstalled) {
				shareToApp("com.instagram.android");
			} else {
				AppUtils.displayToad(SharePageActivity.this,
							getString(R.string.instagram_error_msg));
			}
			break;
		}
		default:
			break;
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.share_page_activity);
		// Old cached files are cleared before a new image download may start.
		ImageUtils.removeCacheFiles(getApplicationContext());
		try {
			// The dialog is created before the extras are read, so showProgress and hideProgress
			// have something to act on.
			progressDialog = new ProgressDialog(SharePageActivity.this);
			progressDialog.setMessage("Loading..");
			progressDialog.setCancelable(true);
		} catch (Exception e) {
		}
		
		// If the intent has no extras, getExtras returns null and the lookup throws here. The
		// catch then leaves every share field null, but the click listeners below are still
		// attached.
		try {

		Bundle extras = getIntent().getExtras();
		String id = extras.getString("id");
		String type = extras.getString("type");
		String langId = extras.getString("langId");
		String text = extras.getString("text");
		String title = extras.getString("title");
		String blob = extras.getString("blob");
		String titleBlob = extras.getString("titleBlob");
		String createdBy = extras.getString("createdBy");
		String createdOn = extras.getString("createdOn");
		String likes = extras.getString("likes");
		String shares = extras.getString("shares");
		String replies = extras.getString("replies");
		String views = extras.getString("views");
		String refId = extras.getString("refId");
		String imgname = extras.getString("imageURL");
		String type1 = extras.getString("type1");
		String rowNumber = extras.getString("rowNumber");
		String originalText = extras.getString("originalText");
		String fileLocation = extras.getString("fileLocation");
		String clickedOn = extras.getString("clickedOn");
		String urlToBeShared = extras.getString("urlToBeShared");

		shareTitle = extras.getString("title");
		shareType = extras.getString("type1");
		shareText = extras.getString("text");
		shareLink = extras.getString("urlToBeShared");

		// A missing, blank or literal "null" title falls back to a fixed default. The text gets
		// the same treatment below, which keeps Html.fromHtml from receiving null.
		if (shareTitle == null || "null".equalsIgnoreCase(shareTitle.trim())
				|| "".equals(shareTitle.trim())) {
			shareTitle = "Jokeo";
		}

		if (shareText == null || "null".equalsIgnoreCase(shareText.trim())
				|| "".equals(shareText.trim())) {
			shareText = "Jokeo";
		}
		// the rows carry their title and text as HTML; the plain text is shared
		shareTitle = Html.fromHtml(shareTitle).toString();
		shareText = Html.fromHtml(shareText).toString();

		if ("1".equals(shareType) || "2".equals(shareType)) {
			imageName = extras.getString("imageURL");
			// The URL is the host plus the fileLocation extra plus the image name. For example,
			// fileLocation "img" and imageURL "a.jpg" give the host followed by "/img/a.jpg".
			imageUrl = "http://funpage.example/"+ extras.getString("fileLocation")+ "/" + imageName;
				downloadImage();
		}

		} catch(Exception e) {
		}
		
		findViewById(R.id.whatsapp_share_icon)
				.setOnClickListener(this);
		findViewById(R.id.facebook_share_icon)
				.setOnClickListener(this);
		findViewById(R.id.instagram_share_icon)
		.setOnClickListener(this);
		findViewById(R.id.googleplusimage)
				.setOnClickListener(this);
		findViewById(R.id.twitterimage)
				.setOnClickListener(this);
		findViewById(R.id.allappshareimage)
				.setOnClickListener(this);
		
		// The Facebook helpers are created last. The Facebook branches and the lifecycle
		// forwarding all use uiHelper and facebook, so they depend on onCreate reaching this
		// point.
		facebookAppId = getString(R.string.fb_app_id);
		uiHelper = new UiLifecycleHelper(SharePageActivity.this, sessionCallback);
		// uiHelper must receive the saved state here and every later lifecycle call below to keep
		// its session and pending dialog state.
		uiHelper.onCreate(savedInstanceState);
		facebook = new Facebook(facebookAppId);
		asyncRunner = new AsyncFacebookRunner(facebook);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}
}

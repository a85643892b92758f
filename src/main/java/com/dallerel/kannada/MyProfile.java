/*
 * Shows the user's profile screen: a header with the profile picture sits above a tabbed
 * ViewPager. The pages' lists report their scroll offsets back to this activity, so the header
 * slides up with the list. Tapping the picture opens either an update/remove popup or the image
 * picker. A picked local file is downscaled, saved to the cache and passed to the Crop screen,
 * which may ask for repeated 90-degree rotations before the cropped JPEG is shown and uploaded.
 * pendingImageUri and cropStage carry state between these activity results, and cache files are
 * removed whenever the crop ends without an upload.
 */
package com.dallerel.kannada;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.customviews.PagerSlidingTabStrip;
import com.dallerel.kannada.customviews.ScrollTabHolder;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.ImageDownloader;
import com.dallerel.kannada.util.ImageUtils;
import com.nineoldandroids.view.ViewHelper;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;

import retrofit.mime.TypedFile;

public class MyProfile extends ActionBarActivity implements
		OnPageChangeListener, OnClickListener, ScrollTabHolder {

	private ImageView profileImage;
	private ImageView editImage;
	String imageUrl;
	ProgressDialog progressDialog;

	private View headerView;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private ProfilePagerAdapter pagerAdapter;

	private int headerHeight;
	private int minHeaderHeight;
	private int minTranslationY;
	private int actionBarHeightCache;
	private TypedValue typedValue = new TypedValue();

	/**
	 * Limits value to the range [low, high]. For example, clamp(5, 0, 3) gives 3 and clamp(-1, 0,
	 * 3) gives 0. If low is greater than high, the result is always low.
	 */
	static public float clamp(float value, float low, float high) {
		return Math.max(Math.min(value, high), low);
	}

	/**
	 * Resolves the action bar size attribute on the first call and caches the pixel value. A
	 * cached 0 counts as unset, so a zero result is resolved again on every call. Above Honeycomb
	 * the platform attribute is used; otherwise the app's own attribute is used.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public int getActionBarHeight() {
		if (actionBarHeightCache != 0) {
			return actionBarHeightCache;
		} else {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				getTheme().resolveAttribute(android.R.attr.actionBarSize,
						typedValue, true);
			} else {
				getTheme().resolveAttribute(R.attr.actionBarSize, typedValue,
						true);
			}
			actionBarHeightCache = TypedValue.complexToDimensionPixelSize(
					typedValue.data, getResources().getDisplayMetrics());
			return actionBarHeightCache;
		}
	}

	/**
	 * Estimates the list's scroll offset from its first visible child and assumes every row has
	 * that child's height. For example, position 3, top -20, row height 100 and header height 250
	 * give 20 + 300 + 250 = 570. At position 0 with top -40 the result is just 40. An empty list
	 * gives 0.
	 */
	public int getScrollY(AbsListView view) {
		View firstChild = view.getChildAt(0);
		if (firstChild == null) {
			return 0;
		}

		int firstVisiblePosition = view.getFirstVisiblePosition();
		int top = firstChild.getTop();

		int headerHeight = 0;
		// The header height is added only once the first visible position is 1 or more.
		if (firstVisiblePosition >= 1) {
			headerHeight = this.headerHeight;
		}

		return -top + firstVisiblePosition * firstChild.getHeight() + headerHeight;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		minHeaderHeight = getResources().getDimensionPixelSize(
				R.dimen.min_header_height);
		headerHeight = getResources().getDimensionPixelSize(
				R.dimen.header_height);
		// This is the most negative offset the header may take. For example, a 200px minimum
		// header and a 56px action bar give -144. It must be set before any onScroll call, because
		// onScroll clamps against it.
		minTranslationY = -minHeaderHeight + getActionBarHeight();

		setContentView(R.layout.my_profile);

		// If the dialog cannot be created the failure is ignored and progressDialog stays null;
		// showProgress and hideProgress absorb that through their own catch blocks.
		try {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Downloading image..");
			progressDialog.setCancelable(true);
		} catch (Exception e) {
		}

		// A non-null imageUrl marks that a profile picture exists; onClick uses it to choose
		// between the popup and the picker.
		imageUrl = AppUtils.getUserLinkURL(MyProfile.this);

		profileImage = (ImageView) findViewById(R.id.imageView1);
		editImage = (ImageView) findViewById(R.id.edit_image);

		profileImage.setOnClickListener(this);
		editImage.setOnClickListener(this);

		if (imageUrl != null) {
			ImageDownloader.download(imageUrl, profileImage,
					R.drawable.profile_default);
		}

		// Requests the profile counts asynchronously, and ProfileInfoCallback receives the result
		// with this activity.
		ServiceProvider
				.getJokeoService()
				.getProfileCounts(
						AppUtils.getUserId(MyProfile.this),
						AppUtils.getLangCodeFromTextValue(AppUtils
								.getLangId(MyProfile.this)),
						new ProfileInfoCallback(MyProfile.this));

		headerView = findViewById(R.id.header);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

		viewPager = (ViewPager) findViewById(R.id.pager);
		// Keeps up to four pages on each side alive, so their lists and scroll holders survive tab
		// switches.
		viewPager.setOffscreenPageLimit(4);

		pagerAdapter = new ProfilePagerAdapter(this,
				this.getSupportFragmentManager());
		// Makes this activity the receiver of the pages' scroll events, which is what drives
		// onScroll.
		pagerAdapter.setTabHolderScrollingContent(this);

		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		// Page changes reach onPageSelected through the tab strip, which is bound to the pager on
		// the line above.
		tabStrip.setOnPageChangeListener(MyProfile.this);

		// Hides the home icon: AppCompat's action bar has no android.R.id.home view, so it is
		// left out there; below Honeycomb it is set fully transparent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getSupportActionBar().setDisplayShowHomeEnabled(false);
		} else {
			ViewHelper.setAlpha((ImageView) findViewById(R.id.home), 0.0f);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result from the update/remove popup. The picture and the stored URL are cleared locally
		// before the server is asked to remove the picture.
		if (requestCode == 1234 && resultCode == Activity.RESULT_OK
				&& data != null) {

			String action = data.getStringExtra("action");
			if ("Update".equals(action)) {
				openImagePicker(MyProfile.this);
			} else if ("Remove".equals(action)) {
				profileImage
						.setImageResource(R.drawable.profile_default);
				imageUrl = null;
				AppUtils.storeUserLinkURL(null, this);
				ServiceProvider
						.getJokeoService()
						.removeProfilePic(AppUtils.getUserId(MyProfile.this),
								new ProfileLogCallback(this));
			}

		} else if (requestCode == REQUEST_PICK
				&& resultCode == Activity.RESULT_OK && data != null) {

			final Uri uri = data.getData();
			String strImgPath = ImageUtils.getPath(this, uri);

			if (strImgPath != null) {
				if (strImgPath.toLowerCase(Locale.ENGLISH).trim()
						.startsWith("https://")
						|| strImgPath.toLowerCase(Locale.ENGLISH).trim()
								.startsWith("http://")) {
					new ProfileImageDownloadTask(this, strImgPath)
							.execute();
				} else {
					File test = new File(strImgPath);
					if (test.isFile()) {
						cropImage(uri);
					}
				}
			}
		} else if (requestCode == Crop.REQUEST_CROP) {
			// A crop result code of 99 is treated as a rotate request. cropImage saves every
			// source back to the resized cache file, so each rotation builds on the last. For
			// example, two rotate requests turn the original by 180 degrees.
			if (resultCode == 99) {

				// Rotate the pending image and crop it again
				if (pendingImageUri != null) {
					// On the first rotation the pending image is read through the content
					// resolver; on later ones it is read from its file path. Both write the same
					// temporary rotate file.
					if (cropStage == 0) {
						Uri rotatedImage = rotateImageUri(pendingImageUri);
						pendingImageUri = rotatedImage;
						cropStage = 1;
					} else {
						// Get the rotated path and rotate again
						String rotatePath = ImageUtils.getPath(
								getApplicationContext(), pendingImageUri);
						Uri rotatedImage = rotateImageFromPath(rotatePath);
						pendingImageUri = rotatedImage;
					}
					cropImage(pendingImageUri);
				}

			} else if (resultCode == Activity.RESULT_CANCELED) {

				// Every crop exit except a rotate request resets cropStage to 0, so the next crop
				// session begins with the content-resolver rotation.
				cropStage = 0;
				ImageUtils.removeCacheFiles(this);
			} else if (resultCode == Activity.RESULT_OK && data != null) {

				cropStage = 0;
				TypedFile typedFile = toTypedFile(Crop.getOutput(data));

				// The upload starts only if the output can be wrapped as an upload file and also
				// decoded into the image view. Otherwise the user sees "Failed." and the cache is
				// cleared.
				if (typedFile != null
						&& setImageFromUri(profileImage, Crop.getOutput(data))) {
					ServiceProvider
							.getJokeoService()
							.uploadProfilePic(
									AppUtils.getUserId(MyProfile.this),
									AppUtils.getDeviceId4mServer(this),
									typedFile, new ProfileImageUploadCallback(
											this));
				} else {
					showToast("Failed.");
					ImageUtils.removeCacheFiles(this);
				}

			} else if (resultCode == Crop.RESULT_ERROR && data != null) {

				cropStage = 0;
				Toast.makeText(this, Crop.getError(data).getMessage(),
						Toast.LENGTH_SHORT).show();
				ImageUtils.removeCacheFiles(this);
			} else {

				cropStage = 0;
				ImageUtils.removeCacheFiles(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Users whose sign-in type matches registration_type_nn are sent to LandingActivity
		// instead of editing the picture. Any exception during that check ends the click.
		if (v.getId() == R.id.imageView1 || v.getId() == R.id.edit_image) {

			try {
				if (this.getString(R.string.registration_type_nn).equals(
						AppUtils.getSignInType(this))) {
					startActivity(new Intent(this, LandingActivity.class));
					return;
				}
			} catch (Exception e) {
				return;
			}

			// With an existing picture, the popup receives the current URL under "imagePath" and
			// answers with request code 1234.
			if (imageUrl != null) {
				startActivityForResult(new Intent(MyProfile.this,
						SelectImagePopup.class).putExtra("imagePath", imageUrl),
						1234);
			} else {
				openImagePicker(MyProfile.this);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// nothing
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// nothing
	}

	/**
	 * Sets the title for pages 0 and 1 only. It then tells the selected page how much of the
	 * header is still visible, which is the header height plus its negative translation; for
	 * example, a 300px header translated -120 gives 180. valueAt takes an index, so this relies on
	 * the holders being stored under keys 0, 1, 2 and so on. All failures are ignored.
	 */
	@Override
	public void onPageSelected(int position) {
		try{
			if(position==0){
				this.getSupportActionBar().setTitle(this.getString(R.string.title_activity_my_posts_fragment));
			}else if(position==1){
				this.getSupportActionBar().setTitle(this.getString(R.string.title_activity_my_favorites_fragment));
			}
			
			SparseArrayCompat<ScrollTabHolder> scrollTabHolders = pagerAdapter
					.getScrollTabHolders();
			ScrollTabHolder currentHolder = scrollTabHolders.valueAt(position);

			currentHolder.adjustScroll((int) (headerView.getHeight() + ViewHelper
					.getTranslationY(headerView)));
		}catch (Exception e) {
		}
		
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount, int pagerPosition) {
		// Only the current page's list moves the header, so lists on offscreen pages cannot shift
		// it.
		if (viewPager.getCurrentItem() == pagerPosition) {
			int scrollY = getScrollY(view);

			// The header moves up by the scroll amount but never past minTranslationY. For
			// example, with a minimum of -144, scrollY 50 gives -50 and scrollY 500 gives -144.
			ViewHelper.setTranslationY(headerView,
					Math.max(-scrollY, minTranslationY));
		}
	}

	/**
	 * Nothing to do here, because the activity owns no list to align.
	 */
	@Override
	public void adjustScroll(int scrollHeight) {
		// nothing
	}

	/**
	 * pendingImageUri is the last image handed to the crop screen and the source for a rotate
	 * request. cropStage is 0 until the first rotation of a crop session and 1 after it.
	 */
	private Uri pendingImageUri = null;
	private int cropStage = 0;

	/**
	 * Writes the bitmap as a quality-100 JPEG to one fixed cache file, replacing the previous one,
	 * and returns its file URI. Any failure returns null.
	 */
	private Uri saveResizedBitmap(Bitmap bitmap) {

		Uri uri = null;
		FileOutputStream outputStream = null;

		try {
			File file = new File(ImageUtils.getCacheDirectory(this),
					"/jokeo_profile_resized_pic.jpg");
			outputStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			uri = Uri.fromFile(file);
		} catch (Exception e) {
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Exception e) {
				}
			}
		}

		return uri;
	}

	/**
	 * Uses the same version-dependent home view id as onCreate.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private ImageView getHomeImageView() {
		ImageView homeImage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? (ImageView) findViewById(android.R.id.home)
				: (ImageView) findViewById(R.id.home);

		return homeImage;
	}

	private static final int REQUEST_PICK = 9162;

	/**
	 * Asks any app that can supply image/jpeg content to return a pick under REQUEST_PICK. If no
	 * such app exists, a toast is shown instead.
	 */
	private static void openImagePicker(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(
				"image/jpeg");
		try {
			activity.startActivityForResult(intent, REQUEST_PICK);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(activity, R.string.crop__pick_error,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Handles the popup's Update and Remove actions in the same way as the 1234 branch of
	 * onActivityResult.
	 */
	private void handleActionIntent(Intent intent) {
		String action = intent.getStringExtra("action");
		if ("Update".equals(action)) {
			openImagePicker(this);
		} else if ("Remove".equals(action)) {
			profileImage.setImageResource(R.drawable.profile_default);
			imageUrl = null;
			AppUtils.storeUserLinkURL(null, this);
			ServiceProvider.getJokeoService().removeProfilePic(
					AppUtils.getUserId(MyProfile.this),
					new ProfileLogCallback(this));
		}
	}

	/**
	 * Decodes the source through ImageUtils.decodeFile with the argument 1000 and saves the result
	 * as the resized cache file. That file is recorded as pendingImageUri so a rotate request can
	 * work on it, and a square crop into a fixed cache file is started. A null at any step stops
	 * the flow silently.
	 */
	void cropImage(Uri sourceUri) {

		String strImgPath = ImageUtils.getPath(this, sourceUri);

		if (strImgPath != null) {
			Bitmap bitmap = ImageUtils.decodeFile(new File(strImgPath), 1000);

			Uri resizedUri = null;

			if (bitmap != null) {
				resizedUri = saveResizedBitmap(bitmap);

				if (resizedUri != null) {
					Uri destinationUri = Uri.fromFile(new File(
							ImageUtils.getCacheDirectory(this),
							"/jokeo_profile_cropped.jpg"));

					pendingImageUri = resizedUri;
					Crop crop = new Crop(resizedUri).output(destinationUri)
							.asSquare();
					crop.start(this);
				}
			}

		}
	}

	/**
	 * Uploads the given file with the user id and device id, with ProfileImageUploadCallback
	 * receiving the response.
	 */
	private void uploadProfilePic(TypedFile typedFile) {
		ServiceProvider.getJokeoService().uploadProfilePic(
				AppUtils.getUserId(MyProfile.this),
				AppUtils.getDeviceId4mServer(this), typedFile,
				new ProfileImageUploadCallback(this));
	}

	/**
	 * Decodes the full image through MediaStore and shows it. Catching Throwable also covers
	 * out-of-memory errors. It returns false on any failure so the caller skips the upload.
	 */
	private boolean setImageFromUri(ImageView view, Uri uri) {
		boolean resultVal = false;
		try {
			view.setImageBitmap(MediaStore.Images.Media.getBitmap(
					getContentResolver(), uri));
			resultVal = true;
		} catch (Throwable t) {
		}

		return resultVal;
	}

	/**
	 * Returns a new bitmap turned 90 degrees with filtering, with width and height swapped; an
	 * 800x600 bitmap becomes 600x800.
	 */
	private static Bitmap rotateBitmap(Bitmap bit) {
		Matrix matrix = new Matrix();

		matrix.postRotate(90);

		return Bitmap
				.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix,
						true);
	}

	/**
	 * Deletes the old temporary rotate file, loads the input through the content resolver, rotates
	 * it, compresses it to JPEG bytes and writes them to that file. It returns the file's URI, or
	 * null if any step throws.
	 */
	private Uri rotateImageUri(Uri input) {

		Uri uriVal = null;
		FileOutputStream fosInt = null;
		ByteArrayOutputStream baos = null;
		OutputStream intOutputStream = null;
		try {
			File internalFile = new File(ImageUtils.getCacheDirectory(this),
					"/jokeo_profile_tmp_rotate.jpg");
			if (internalFile.exists() && internalFile.isFile()) {
				internalFile.delete();
			}
			uriVal = Uri.fromFile(internalFile);

			// Open output stream for internal file
			intOutputStream = getContentResolver().openOutputStream(uriVal);

			Bitmap bMap = MediaStore.Images.Media
					.getBitmap(getContentResolver(), input);

			Bitmap rotate = rotateBitmap(bMap);

			byte[] byteArray = null;
			baos = new ByteArrayOutputStream();
			rotate.compress(Bitmap.CompressFormat.JPEG, 100, baos);

			byteArray = baos.toByteArray();

			fosInt = new FileOutputStream(internalFile);
			fosInt.write(byteArray);

		} catch (Exception e) {
			uriVal = null;
		} finally {

			if (fosInt != null) {
				try {
					fosInt.close();
				} catch (Exception e) {
				}
			}

			if (baos != null) {
				try {
					baos.close();
				} catch (Exception e) {
				}
			}

			if (intOutputStream != null) {
				try {
					intOutputStream.close();
				} catch (Exception e) {
				}
			}
		}

		return uriVal;
	}

	/**
	 * Builds the progress dialog the same way onCreate does and ignores any failure.
	 */
	private void initProgressDialog() {
		try {
			progressDialog = new ProgressDialog(MyProfile.this);
			progressDialog.setMessage("Downloading image..");
			progressDialog.setCancelable(true);
		} catch (Exception e) {
		}
	}

	/**
	 * Handles a successful crop result in the same way as the RESULT_OK branch of
	 * onActivityResult.
	 */
	private void handleCropResult(Intent data) {
		TypedFile typedFile = toTypedFile(Crop.getOutput(data));

		if (typedFile != null
				&& setImageFromUri(profileImage, Crop.getOutput(data))) {
			ServiceProvider.getJokeoService().uploadProfilePic(
					AppUtils.getUserId(MyProfile.this),
					AppUtils.getDeviceId4mServer(this), typedFile,
					new ProfileImageUploadCallback(this));
		} else {
			showToast("Failed.");
			ImageUtils.removeCacheFiles(this);
		}
	}

	private void downloadImage(String imageUrl) {

		new ProfileImageDownloadTask(this, imageUrl).execute();
	}

	/**
	 * Works like rotateImageUri but decodes from a file path with BitmapFactory. Because it writes
	 * the same temporary file, each rotation replaces the last one.
	 */
	private Uri rotateImageFromPath(String strImgPath) {
		Uri uriVal = null;
		FileOutputStream fosInt = null;
		ByteArrayOutputStream baos = null;
		OutputStream intOutputStream = null;
		try {
			File internalFile = new File(ImageUtils.getCacheDirectory(this),
					"/jokeo_profile_tmp_rotate.jpg");
			if (internalFile.exists() && internalFile.isFile()) {
				internalFile.delete();
			}

			uriVal = Uri.fromFile(internalFile);

			// Open output stream for internal file
			intOutputStream = getContentResolver().openOutputStream(uriVal);

			Bitmap bMap = BitmapFactory.decodeFile(strImgPath);

			Bitmap rotate = rotateBitmap(bMap);

			byte[] byteArray = null;
			baos = new ByteArrayOutputStream();
			rotate.compress(Bitmap.CompressFormat.JPEG, 100, baos);

			byteArray = baos.toByteArray();

			fosInt = new FileOutputStream(internalFile);
			fosInt.write(byteArray);

		} catch (Exception e) {
			uriVal = null;
		} finally {

			if (fosInt != null) {
				try {
					fosInt.close();
				} catch (Exception e) {
				}
			}

			if (baos != null) {
				try {
					baos.close();
				} catch (Exception e) {
				}
			}

			if (intOutputStream != null) {
				try {
					intOutputStream.close();
				} catch (Exception e) {
				}
			}
		}

		return uriVal;
	}

	/**
	 * Wraps the resolved path as an image/jpeg upload file. A null path throws inside the try, so
	 * the method returns null.
	 */
	private TypedFile toTypedFile(Uri uri) {
		TypedFile uploadFile = null;
		try {
			String mimeType = "image/jpeg";
			uploadFile = new TypedFile(mimeType, new File(
					ImageUtils.getPath(this, uri)));
		} catch (Exception e) {
		}
		return uploadFile;
	}

	/**
	 * Shows the dialog only if it is not already visible, and absorbs a null dialog.
	 */
	void showProgress() {
		try {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
		}
	}

	void hideProgress() {
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
		}
	}

	final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The Up button closes this screen, and the event is still passed to the superclass
		// afterwards.
		case android.R.id.home:
			// This is called when the Home (Up) button is pressed
			// in the Action Bar.
			finish();
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads the hidden invisibleText view inside the clicked row and splits its text on "_:R:_";
	 * for example, "a_:R:_b" gives ["a", "b"]. The pieces and the raw text become the extras for
	 * the favorites full-screen view. Any failure, such as a clicked view that is not a ViewGroup,
	 * is ignored.
	 */
	public void favoriteJokeCliked(View view) {
		try {

			TextView jokeTextView = (TextView) ((ViewGroup) view)
					.findViewById(R.id.invisibleText);

			String jokeText = "" + jokeTextView.getText();

			String[] jokeElements = jokeText.split("_:R:_");

			Intent intent = new Intent(MyProfile.this,
					FullScreenJokeViewActivityForFavorites.class);

			AppUtils appUtils = new AppUtils();
			intent.putExtras(appUtils.getBundle(jokeElements,
					jokeText));

			startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Works like favoriteJokeCliked but opens the full-screen view for posts.
	 */
	public void postJokeCliked(View view) {
		try {

			TextView jokeTextView = (TextView) ((ViewGroup) view)
					.findViewById(R.id.invisibleText);

			String jokeText = "" + jokeTextView.getText();

			String[] jokeElements = jokeText.split("_:R:_");

			Intent intent = new Intent(MyProfile.this,
					FullScreenJokeViewActivityForPosts.class);

			AppUtils appUtils = new AppUtils();
			intent.putExtras(appUtils.getBundle(jokeElements,
					jokeText));

			startActivity(intent);
		} catch (Exception e) {
		}
	}
}

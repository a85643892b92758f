/*
 * Uploads a funny picture with a caption and an NSFW mark. Tapping the preview picks a picture; a
 * pick that resolves to a web address is downloaded first by ImageDownloadTask2. The upload button
 * sends the picked file to the service's uploadFunnyPic call, answered by PicUploadCallback.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.ImageUtils;

import java.io.File;
import java.util.Locale;

import retrofit.mime.TypedFile;

public class UploadFunnyPicActivity extends ActionBarActivity implements OnClickListener {
	/**
	 * onActivityResult matches results against this code and ignores results carrying any other
	 * code.
	 */
	private static final int REQUEST_PICK_IMAGE = 9164;
	private AppUtils adManager = new AppUtils();
	/**
	 * Holds this activity from onCreate onward, and is used as the context for the AppUtils and
	 * ImageUtils calls.
	 */
	Context context;
	ImageView previewImage;
	EditText titleEditText;
	CheckBox nsfwCheckBox;
	Button uploadButton;
	/**
	 * Stays null until a local picture file is picked, and the upload branch refuses to send while
	 * it is null.
	 */
	TypedFile selectedFile = null;
	/**
	 * A single dialog serves both the loading and the uploading messages; because it is not
	 * cancelable, back does not close it.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_funny_pic);
		context = this;

		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);

		previewImage = (ImageView) findViewById(R.id.previewImage);
		titleEditText = (EditText) findViewById(R.id.picTitleEditText);
		nsfwCheckBox = (CheckBox) findViewById(R.id.nsfwCheckBox);
		uploadButton = (Button) findViewById(R.id.uploadButton);
		previewImage.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adManager.loadActionBarOnResume(this, "Upload Funny Pic Screen");
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before destruction so it is not left showing over a window that
		// is going away.
		progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.previewImage) {
			try {
				// Any app offering image content can answer this request; when none exists, the
				// pick error toast is shown instead.
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
			} catch (ActivityNotFoundException e) {
				showToast(getString(R.string.crop__pick_error));
			}
		} else if (v.getId() == R.id.uploadButton) {
			// The picture is checked first and the network second; the button is relabelled and
			// the dialog shown only when both checks pass.
			if (selectedFile == null) {
				showToast("Select a pic.");
			} else if (!AppUtils.isNetworkAvailable(context)) {
				showToast(getString(R.string.no_internet));
			} else {
				// Nothing in this class puts the button's text back.
				uploadButton.setText(getString(R.string.title_processing));
				progressDialog.setMessage("Uploading pic...");
				progressDialog.show();
				// Arguments in order: user id, device id, trimmed caption, language code from the
				// stored language, "1" or "0" for the NSFW box, the picked file, and a callback
				// given this activity.
				ServiceProvider.getJokeoService().uploadFunnyPic(AppUtils.getUserId(context),
						AppUtils.getDeviceId4mServer(context), titleEditText.getText().toString().trim(),
						String.valueOf(AppUtils.getLangCodeFromTextValue(AppUtils.getLangId(context))),
						nsfwCheckBox.isChecked() ? "1" : "0", selectedFile, new PicUploadCallback(this));
			}
		}
	}

	/**
	 * A picked local file is kept in selectedFile and shown; a web address is downloaded first.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, other request codes and a null intent are all ignored.
		if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
			String path = ImageUtils.getPath(context, data.getData());
			// A null or blank path is reported as a failed pick.
			if (path == null || "".equals(path.trim())) {
				showToast("Unable to pick images.");
			} else if (path.toLowerCase(Locale.ENGLISH).trim().startsWith("https://")
					|| path.toLowerCase(Locale.ENGLISH).trim().startsWith("http://")) {
				new ImageDownloadTask2(this, path).execute();
			} else {
				File file = new File(path);
				// A path that is not an existing regular file is skipped with no message, so any
				// earlier selection is kept.
				if (file.isFile()) {
					selectedFile = new TypedFile("image/*", file);
					previewImage.setImageBitmap(ImageUtils.decodeFile(file, 70));
				}
			}
		}
	}

	/**
	 * Reuses the upload dialog with a loading message; hideLoading closes it.
	 */
	final void showLoading() {
		progressDialog.setMessage("Loading pic...");
		progressDialog.show();
	}

	final void hideLoading() {
		progressDialog.dismiss();
	}

	/**
	 * Does exactly what hideLoading does.
	 */
	final void dismissUploadProgress() {
		progressDialog.dismiss();
	}

	/**
	 * Uses the long duration, unlike the short toasts on the other screens.
	 */
	final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}
}

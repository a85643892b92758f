/*
 * Opened after a low rating: the user writes a suggestion, may leave an email and may attach a
 * picture picked from the gallery. FeedbackSubmitListener sends the text alone to the service's
 * feedback call, or with the picture to feedback4mRating.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.ImageUtils;

import java.io.File;

public class SuggestSomething extends ActionBarActivity {
	private static final int REQUEST_PICK_IMAGE = 9163;
	private AppUtils adManager = new AppUtils();
	EditText feedbackInput;
	EditText detailsInput;
	ImageView pickImage;
	ProgressDialog progressDialog;
	String picturePath = null;
	boolean isSending = false;

	static boolean validateInput(SuggestSomething activity) {
		if ("".equals(activity.feedbackInput.getText().toString().trim())) {
			AppUtils.displayToad(activity, "Enter feedback");
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggest_something);

		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);

		feedbackInput = (EditText) findViewById(R.id.feedbackInput);
		detailsInput = (EditText) findViewById(R.id.detailsInput);
		pickImage = (ImageView) findViewById(R.id.pickImage);
		pickImage.setOnClickListener(new ImagePickClickListener(this));
		((Button) findViewById(R.id.submitButton)).setOnClickListener(new FeedbackSubmitListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		adManager.loadActionBarOnResume(this, "Suggest Something Screen");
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

	final void selectImageFromGallery() {
		try {
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Keeps the path of a picked local file in picturePath and shows it; a pick that is not a file
	 * leaves the earlier one.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
			String path = ImageUtils.getPath(this, data.getData());
			if (path != null && new File(path).isFile()) {
				picturePath = path;
				pickImage.setImageBitmap(ImageUtils.decodeFile(new File(path), 70));
			} else {
				AppUtils.displayToad(this, "Unable to pick images.");
			}
		}
	}
}

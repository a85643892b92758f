/*
 * A feedback form: a feedback type, the user's email and the text. The send button's
 * FeedbackSubmitListener2 checks the fields and sends them to the service's feedback call;
 * FeedbackCallback reports the answer through showMessage.
 */
package com.dallerel.kannada;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dallerel.kannada.util.AppUtils;

/**
 * This activity is handed to FeedbackSubmitListener2, which reads the package-visible input fields
 * and the flag below.
 */
public class FeedBackActivity extends ActionBarActivity {
	private AppUtils adManager = new AppUtils();
	Spinner feedbackTypeSpinner;
	EditText emailEditText;
	EditText feedbackEditText;
	Button submitButton;
	/**
	 * Starts false, and nothing in this class changes it.
	 */
	boolean isSubmitting = false;

	/**
	 * Takes the activity as a parameter, so code outside it can show a short toast with that
	 * activity as context.
	 */
	static void showMessage(FeedBackActivity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		feedbackTypeSpinner = (Spinner) findViewById(R.id.feedbackTypeSpinner);
		// The spinner's choices come from the feedbacktype_arrays string array, and each row is
		// drawn with spinner_list_item.
		feedbackTypeSpinner.setAdapter(new ArrayAdapter<CharSequence>(this, R.layout.spinner_list_item, getResources().getStringArray(R.array.feedbacktype_arrays)));
		emailEditText = (EditText) findViewById(R.id.emailEditText);
		feedbackEditText = (EditText) findViewById(R.id.feedbackEditText);
		submitButton = (Button) findViewById(R.id.submitButton);
		// The listener is given this activity so it can read the fields set just above.
		submitButton.setOnClickListener(new FeedbackSubmitListener2(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the helper is called again whenever the form returns to the
		// front.
		adManager.loadActionBarOnResume(this, "Feedback Screen");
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
}

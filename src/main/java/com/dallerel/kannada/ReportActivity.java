/*
 * A form for reporting a joke: an email field, a report-type spinner, a feedback field and a send
 * button whose ReportClickListener receives this activity. The joke id comes from the id string
 * extra and is kept as an int in jokeId. Up returns to JokeoTabsActivity, and the icon handlers
 * pass straight to AppUtils.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dallerel.kannada.util.AppUtils;

public class ReportActivity extends Activity {
	private static final String logTag = "ReportActivity";
	EditText emailAddress;
	EditText feedback;
	Spinner reportTypeSpinner;
	Button sendButton;
	boolean isSending = false;
	int jokeId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);

		try {

			Intent intent = getIntent();
			Bundle extras = intent.getExtras();

			// A missing or non-numeric id leaves jokeId at 0, and this inner catch lets the rest
			// of the form be wired anyway.
			try {
				jokeId = Integer.parseInt(extras.getString("id"));
			} catch (Exception e) {
			}

			emailAddress = (EditText) findViewById(R.id.emailAddress);
			reportTypeSpinner = (Spinner) findViewById(R.id.spinner1);
			feedback = (EditText) findViewById(R.id.feedback);
			sendButton = (Button) findViewById(R.id.sendFeedback);

			// The email field takes focus first, so typing starts there when the screen opens.
			emailAddress.setFocusableInTouchMode(true);
			emailAddress.requestFocus();

			// Report types come from the reporttype_arrays string array, each row shown with
			// spinner_list_item.
			ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<CharSequence>(
					this, R.layout.spinner_list_item, this.getResources()
							.getStringArray(R.array.reporttype_arrays));
			reportTypeSpinner.setAdapter(arrayAdapter);

			sendButton.setOnClickListener(new ReportClickListener(this));
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		emailAddress = null;
		feedback = null;
		reportTypeSpinner = null;
		sendButton = null;
		isSending = false;
		jokeId = 0;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(this, JokeoTabsActivity.class);
			// CLEAR_TOP brings back an existing tabs activity by finishing those above it, so the
			// back stack does not grow. The call then falls through to super, whose result is
			// returned.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	public void composeIconClicked(View view) {
		AppUtils.composeIconClicked(this);
	}

	public void searchIconClicked(View view) {
		AppUtils.searchIconClicked(this);
	}

	public void exploreIconClicked(View view) {
	}

	public void viewRedeem(View view) {
		AppUtils.viewRedeem(this);
	}

	void showToast(String text) {
		try {
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {

		}
	}
}

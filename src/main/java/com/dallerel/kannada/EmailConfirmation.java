/*
 * Shows the email address passed in the email extra and asks the user to confirm or edit it. The
 * two buttons finish this screen with RESULT_OK and a status extra of confirm or edit.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class EmailConfirmation extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_confirmation);

		((TextView) findViewById(R.id.emailTextView)).setText(getIntent().getStringExtra("email"));
		findViewById(R.id.confirmButton).setOnClickListener(new ConfirmClickListener(this));
		findViewById(R.id.editButton).setOnClickListener(new EmailEditClickListener(this));
	}
}

/*
 * A page about the app: a short plain text.
 */
package com.dallerel.kannada;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.dallerel.kannada.util.AppUtils;

/**
 * Static about page: the home item closes it, and each resume calls the AppUtils helper with this
 * screen's name.
 */
public class AboutR15Words extends ActionBarActivity {
	private AppUtils adManager = new AppUtils();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_r15words);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the front, not only after creation, so the helper is called
		// again each time.
		adManager.loadActionBarOnResume(this, "About Screen");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Up navigation finishes this page; any other item falls through to the default handling.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

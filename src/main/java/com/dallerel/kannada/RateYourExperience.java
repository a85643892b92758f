/*
 * Lets the user pick a rating from one to five stars, each star having its own click listener
 * built with this activity. updateStars repaints the row for a chosen level. openPlayStore opens
 * the app's Google Play listing and openSuggestion opens SuggestSomething, and both finish this
 * screen afterwards. onResume reports a screen view to Analytics.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class RateYourExperience extends Activity {

	ImageView star1 = null;
	ImageView star2 = null;
	ImageView star3 = null;
	ImageView star4 = null;
	ImageView star5 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate_your_experience);

		// If a star view is missing, the exception stops the remaining listeners from being
		// attached and its trace is printed.
		try {
			star1 = (ImageView) findViewById(R.id.imageView1);
			star1.setOnClickListener(new RateOneClickListener(this));

			star2 = (ImageView) findViewById(R.id.imageView2);
			star2.setOnClickListener(new RateTwoClickListener(this));

			star3 = (ImageView) findViewById(R.id.imageView3);
			star3.setOnClickListener(new RateThreeClickListener(this));

			star4 = (ImageView) findViewById(R.id.imageView4);
			star4.setOnClickListener(new RateFourClickListener(this));

			star5 = (ImageView) findViewById(R.id.imageView5);
			star5.setOnClickListener(new RateFiveClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {

			// Analytics
			Tracker tracker = ((R15WordsGoogleAnalytics) getApplication())
					.getTracker(R15WordsGoogleAnalytics.TrackerName.APP_TRACKER);
			tracker.setScreenName(getString(R.string.rate_your_experience_screen_name));
			tracker.send(new HitBuilders.AppViewBuilder().build());
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		star1 = null;
		star2 = null;
		star3 = null;
		star4 = null;
		star5 = null;
	}

	/**
	 * Stars whose index is below level turn blue and the rest grey: level 3 colours indices 0 to 2
	 * blue and 3 and 4 grey, level 0 greys all five, and any level of 5 or more makes all five
	 * blue.
	 */
	void updateStars(int level) {
		try {
			ImageView[] stars = new ImageView[] { star1, star2, star3, star4,
					star5 };

			for (int i = 0; i < 5; i++) {
				if (i >= level) {
					stars[i].setImageResource(R.drawable.grey_rate_star);
				} else {
					stars[i].setImageResource(R.drawable.blue_rate_star);
				}
			}
		} catch (Exception e) {

		}
	}

	void openPlayStore() {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dallerel.kannada"));
			startActivity(i);
			finish();
		} catch (Exception e) {

		}
	}

	void openSuggestion() {
		try {
			// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing SuggestSomething
			// in the task instead of stacking a second copy.
			startActivity(new Intent(RateYourExperience.this,
					SuggestSomething.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
		} catch (Exception e) {
		}
	}
}

/*
 * Records a four-star rating via updateStars(4), then calls openPlayStore, the same path as five
 * stars.
 */
package com.dallerel.kannada;

import android.view.View;

final class RateFourClickListener implements View.OnClickListener {
	final RateYourExperience experience;
	RateFourClickListener(RateYourExperience experience) {
		this.experience = experience;
	}

	@Override
	public void onClick(View v) {
		experience.updateStars(4);
		experience.openPlayStore();
	}
}

/*
 * Records a five-star rating via updateStars(5), then calls openPlayStore on the rating screen.
 */
package com.dallerel.kannada;

import android.view.View;

final class RateFiveClickListener implements View.OnClickListener {
	final RateYourExperience experience;
	RateFiveClickListener(RateYourExperience experience) {
		this.experience = experience;
	}

	@Override
	public void onClick(View v) {
		experience.updateStars(5);
		experience.openPlayStore();
	}
}

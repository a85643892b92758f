/*
 * Records a one-star rating via updateStars(1), then calls openSuggestion rather than
 * openPlayStore.
 */
package com.dallerel.kannada;

import android.view.View;

final class RateOneClickListener implements View.OnClickListener {
	final RateYourExperience experience;
	RateOneClickListener(RateYourExperience experience) {
		this.experience = experience;
	}

	@Override
	public void onClick(View v) {
		experience.updateStars(1);
		experience.openSuggestion();
	}
}

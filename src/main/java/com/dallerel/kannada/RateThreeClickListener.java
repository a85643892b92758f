/*
 * Records a three-star rating via updateStars(3), then calls openSuggestion, as the one- and
 * two-star listeners do.
 */
package com.dallerel.kannada;

import android.view.View;

final class RateThreeClickListener implements View.OnClickListener {
	final RateYourExperience experience;
	RateThreeClickListener(RateYourExperience experience) {
		this.experience = experience;
	}

	@Override
	public void onClick(View v) {
		experience.updateStars(3);
		experience.openSuggestion();
	}
}

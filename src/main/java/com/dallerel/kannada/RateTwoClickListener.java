/*
 * Records a two-star rating via updateStars(2), then calls openSuggestion, as the one- and
 * three-star listeners do.
 */
package com.dallerel.kannada;

import android.view.View;

final class RateTwoClickListener implements View.OnClickListener {
	final RateYourExperience experience;
	RateTwoClickListener(RateYourExperience experience) {
		this.experience = experience;
	}
	@Override
	public void onClick(View v) {
		experience.updateStars(2);
		experience.openSuggestion();
	}
}

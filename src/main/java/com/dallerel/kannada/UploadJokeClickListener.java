/*
 * Handles the upload button in the random-jokes empty state by passing the fragment's activity to
 * AppUtils.composeIconClicked.
 */
package com.dallerel.kannada;

import android.view.View;

import com.dallerel.kannada.util.AppUtils;

final class UploadJokeClickListener implements View.OnClickListener {
	final RandomJokesCallback callback;
	UploadJokeClickListener(RandomJokesCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		AppUtils.composeIconClicked(callback.scrollListener.fragment.getActivity());
	}
}

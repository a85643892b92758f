package com.dallerel.kannada;

import android.view.View;

final class UploadJokeClickListener implements View.OnClickListener {
	final RandomJokesCallback callback;
	UploadJokeClickListener(RandomJokesCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
	}
}

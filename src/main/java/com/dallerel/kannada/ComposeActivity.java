/*
 * Opened from the compose icon: the user chooses to write a text joke (AddTextJokeActivity) or to
 * upload a funny picture (UploadFunnyPicActivity, which picks the picture itself). The choice
 * closes this screen.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

public class ComposeActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compose);

		findViewById(R.id.textJokeButton).setOnClickListener(this);
		findViewById(R.id.funnyPicButton).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.textJokeButton) {
			startActivity(new Intent(this, AddTextJokeActivity.class));
			finish();
		} else if (v.getId() == R.id.funnyPicButton) {
			startActivity(new Intent(this, UploadFunnyPicActivity.class));
			finish();
		}
	}
}

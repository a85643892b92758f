/*
 * A form for posting a text joke: a title, the joke text and an NSFW mark. The post button sends
 * them to the service's sendTextJoke call; JokeSubmitCallback finishes this screen on success, or
 * calls resetPosting and restores the button.
 */
package com.dallerel.kannada;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;

public class AddTextJokeActivity extends ActionBarActivity implements OnClickListener {
	private AppUtils adManager = new AppUtils();
	EditText titleEditText;
	EditText jokeEditText;
	CheckBox nsfwCheckBox;
	Button postJokeButton;
	boolean isPosting = false;

	/**
	 * Ends a post that did not go through, so the joke can be sent again.
	 */
	static void resetPosting(AddTextJokeActivity activity) {
		activity.isPosting = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_text_joke);

		titleEditText = (EditText) findViewById(R.id.jokeTitleEditText);
		jokeEditText = (EditText) findViewById(R.id.jokeEditText);
		nsfwCheckBox = (CheckBox) findViewById(R.id.nsfwCheckBox);
		postJokeButton = (Button) findViewById(R.id.postJokeButton);
		postJokeButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adManager.loadActionBarOnResume(this, "Add Text Joke Screen");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		String jokeText = jokeEditText.getText().toString().trim();
		if ("".equals(jokeText)) {
			AppUtils.displayToad(this, "Enter joke");
		} else if (!AppUtils.isNetworkAvailable(this)) {
			AppUtils.displayToad(this, getString(R.string.no_internet));
		} else if (isPosting) {
			AppUtils.displayToad(this, "Please wait.");
		} else {
			isPosting = true;
			postJokeButton.setText(getString(R.string.title_processing));
			ServiceProvider.getJokeoService().sendTextJoke(AppUtils.getDeviceId4mServer(this),
					String.valueOf(AppUtils.getLangCodeFromTextValue(AppUtils.getLangId(this))), jokeText,
					AppUtils.getUserId(this), titleEditText.getText().toString().trim(),
					nsfwCheckBox.isChecked() ? "1" : "0", new JokeSubmitCallback(this));
		}
	}
}

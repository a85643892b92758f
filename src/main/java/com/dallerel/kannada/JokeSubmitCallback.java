/*
 * Handles the server reply to a text joke posted from AddTextJokeActivity. On success it reads the
 * "write" status; "S" finishes the screen, shows a toast and opens JokeView for a usable joke id.
 * Any other status, a network failure or a parse error calls AddTextJokeActivity.resetPosting,
 * restores the "Post Joke" label and shows an error toast.
 */
package com.dallerel.kannada;

import android.content.Intent;

import com.dallerel.kannada.util.AppUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class JokeSubmitCallback implements Callback<String> {
	final AddTextJokeActivity activity;

	JokeSubmitCallback(AddTextJokeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void failure(RetrofitError error) {
		AddTextJokeActivity
				.resetPosting(activity);
		activity.postJokeButton.setText("Post Joke");
		AppUtils.displayToad(
				activity,
				activity.getString(R.string.no_internet));

	}

	@Override
	public final void success(String result, Response response) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String jokeMsg = "Unable to send joke.";
			String jokeId = null;
			// getString throws when "write" is missing, which sends control to the catch block
			// below.
			String status = jsonObject.getString("write");
			if ("S".equals(status)) {
				activity.finish();
				jokeMsg = "Joke sent successfully.";
				AppUtils
						.displayToad(activity, jokeMsg);
				jokeId = jsonObject.getString("jokeId");
				// The id is rejected when it is null, "null", empty or "-1" after trimming. " 42 "
				// passes, but the extra carries the untrimmed value.
				if (jokeId != null
						&& !("null".equalsIgnoreCase(jokeId.trim()))
						&& !("".equals(jokeId.trim()))
						&& !("-1".equals(jokeId.trim()))) {
					Intent intent = new Intent(
							activity,
							JokeView.class);
					intent.putExtra("refid", jokeId);
					// JokeView receives the id as "refid" and a "replyType" of "0".
					intent.putExtra("replyType", "0");
					activity.startActivity(intent);
				}

			} else {

				AddTextJokeActivity
						.resetPosting(activity);
				activity.postJokeButton.setText("Post Joke");
				AppUtils.displayToad(
						activity, jokeMsg);
			}
		} catch (Exception e) {
			AddTextJokeActivity
					.resetPosting(activity);
			activity.postJokeButton.setText("Post Joke");
			AppUtils.displayToad(
					activity,
					"Unable to send joke.");
		}

	}
}

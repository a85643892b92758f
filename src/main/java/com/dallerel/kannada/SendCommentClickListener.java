/*
 * Posts the reply typed in the activity's comment box for its item, after the same sign-in check
 * that ReplyTextWatcher performs. Users of sign-in type registration_type_nn are sent to
 * LandingActivity, and nothing is posted for them.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.view.View;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;

final class SendCommentClickListener implements View.OnClickListener {
	final ReplyActivity activity;
	SendCommentClickListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			try {
				if (!activity.signInChecked) {
					if (activity.getString(R.string.registration_type_nn).equals(activity.signInType)) {
						activity.startActivity(new Intent(activity, LandingActivity.class));
						return;
					} else {
						activity.signInChecked = true;
					}
				}
			} catch (Exception e) {
			}
			String comment = activity.commentEditText.getText().toString();
			// Blank or whitespace-only text shows a toast and sends nothing.
			if (comment == null || "".equals(comment.trim())) {
				AppUtils.displayToad(activity, activity.getString(R.string.comments_null_message));
				return;
			}
			// The result is handled by ReplyPostCallback, which receives this listener.
			ServiceProvider.getJokeoService().saveComment(AppUtils.getEncUserId(activity), activity.mode, 100000, Integer.parseInt(activity.itemId), comment, new ReplyPostCallback(this));
		} catch (Exception e) {
		}
	}
}

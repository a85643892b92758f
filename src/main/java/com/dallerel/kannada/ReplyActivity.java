/*
 * Lists the replies to a joke or to another reply and lets the user post, delete and like replies.
 * The launching intent's clickedOn extra picks the mode. REPLY and JOKE both bind a RepliesAdapter
 * over JokeCache's reply list after intializeRepliesStats, but they read different extras and
 * attach different scroll listeners. Each public handler takes the tapped view, recovers the
 * reply's data from a delimited record in a text view of its row, and sends a request through
 * ServiceProvider with a callback given this activity. A static likeEnabled flag lets only one
 * like or unlike start at a time.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerel.kannada.adapter.RepliesAdapter;
import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

public class ReplyActivity extends Activity {
	private ImageButton submitButton;
	private LinearLayout inputLayout;
	String itemId = null;
	private String refId = null;
	private String originalText = null;
	String signInType = null;
	boolean signInChecked = false;
	private final String logTag = "ReplyActivity";
	ListView repliesListView;
	RepliesAdapter repliesAdapter;
	boolean isLoading = false;
	/**
	 * These are the values mode takes once onCreate recognises clickedOn; any other clickedOn
	 * leaves mode unchanged.
	 */
	private int MODE_JOKE = 0;
	private int MODE_REPLY = 1;
	int mode = 9;
	EditText commentEditText;
	String[] replyParts = null;
	TextView likeCountView = null;
	ImageView heartImage = null;
	int likeCount = 0;
	String[] likeParts = null;
	/**
	 * True means a new like or unlike may start. It is static, so the gate is shared by every
	 * ReplyActivity instance, and onDestroy sets it back to true.
	 */
	static boolean likeEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_reply);
		signInType = AppUtils.getSignInType(this);

		try {

			Intent intent = getIntent();
			// With no extras, extras is null and the first getString throws, so nothing below is wired,
			// not even the comment box or the send button.
			Bundle extras = intent.getExtras();
			JokeCache.intializeRepliesStats();

			setTitle(Html
					.fromHtml("<font color='#ffffff'>Comments</font>"));

			// REPLY reads the id and text extras and pages through ReplyScrollListener.
			if ("REPLY".equals(extras.getString("clickedOn"))) {
				mode = MODE_REPLY;
				itemId = extras.getString("id");
				originalText = extras.getString("text");
				String logMessage = "id:" + itemId + ", originalText:" + originalText;

				repliesListView = (ListView) findViewById(R.id.repliesListView);
				// Setup the adapter
				repliesAdapter = new RepliesAdapter(this,
						R.layout.replies_list_item,
						JokeCache.getReplyItems());
				repliesListView.setAdapter(repliesAdapter);
				repliesListView.setOnScrollListener(new ReplyScrollListener(this));

				repliesListView = (ListView) this
						.findViewById(R.id.repliesListView);
				repliesListView.setVisibility(ListView.VISIBLE);
			} else if ("JOKE".equals(extras
					.getString("clickedOn"))) {
				// JOKE reads id, refId and originalText instead and pages through
				// PostsReplyScrollListener.
				mode = MODE_JOKE;
				itemId = extras.getString("id");
				refId = extras.getString("refId");
				originalText = extras.getString("originalText");

				repliesListView = (ListView) findViewById(R.id.repliesListView);
				// Setup the adapter
				repliesAdapter = new RepliesAdapter(this,
						R.layout.replies_list_item,
						JokeCache.getReplyItems());
				repliesListView.setAdapter(repliesAdapter);
				repliesListView.setOnScrollListener(new PostsReplyScrollListener(this));

				repliesListView = (ListView) this
						.findViewById(R.id.repliesListView);
				if ("0".equals(refId)) {

				}
				repliesListView.setVisibility(ListView.VISIBLE);
			}

			// The input row is wired in both modes, and also when clickedOn matches neither, in
			// which case the list gets no adapter.
			inputLayout = (LinearLayout) findViewById(R.id.horizontalLinearLayout);
			commentEditText = (EditText) inputLayout
					.findViewById(R.id.postCommentEditTextBox);
			commentEditText.addTextChangedListener(new ReplyTextWatcher(this));
			submitButton = (ImageButton) inputLayout
					.findViewById(R.id.submitCommentButton);
			submitButton.setOnClickListener(new SendCommentClickListener(this));
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.custom_menu, menu);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		new AppUtils().loadActionBarOnResumeForActivity(this, getString(R.string.reply_screen_name));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		itemId = null;
		refId = null;
		originalText = null;
		signInType = null;
		signInChecked = false;

		repliesListView = null;
		repliesAdapter = null;
		isLoading = false;

		submitButton = null;
		inputLayout = null;
		commentEditText = null;

		likeEnabled = true;
		likeCountView = null;
		heartImage = null;
		likeCount = 0;
		likeParts = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	public void postJokeCliked(View view) {
	}

	public void replyImageClikedForReply(View fromButton) {
		try {

			// The reply's record sits in textView5 inside repliesLinearLayout, found under the
			// same parent as the tapped view.
			LinearLayout repliesLinearLayout = (LinearLayout) ((ViewGroup) fromButton
					.getParent())
					.findViewById(R.id.repliesLinearLayout);

			TextView idTextView = (TextView) repliesLinearLayout
					.findViewById(R.id.textView5);

			String id = "" + idTextView.getText();
			// The record is split on "_:R:_", and the parts with the unsplit text become the
			// extras of a new ReplyActivity; this one finishes so replies screens do not pile up.
			String[] parts = id.split("_:R:_");

			String logMessage = idTextView.getText() + " has been clicked "
					+ parts.length;

			Intent intent = new Intent(this, ReplyActivity.class);
			Bundle extras = null;
			extras = new AppUtils().getBundleForReply(parts, id);

			intent.putExtras(extras);
			startActivity(intent);
			finish();
		} catch (Exception e) {

		}
	}

	public void deleteImageClikedInReply(View fromButton) {
		String encUserId = null;

		try {

			LinearLayout repliesLinearLayout = (LinearLayout) ((ViewGroup) fromButton
					.getParent())
					.findViewById(R.id.repliesLinearLayout);

			TextView idTextView = (TextView) repliesLinearLayout
					.findViewById(R.id.textView5);

			// The record is split on JokeItem.getConcatString() and kept in replyParts; element 0
			// is the reply id sent for deletion, and ReplyDeleteCallback receives the result.
			replyParts = (idTextView.getText() + "").split(JokeItem.getConcatString());


			encUserId = AppUtils.getEncUserId(this);
			ServiceProvider.getJokeoService().userDeletedReply(encUserId, replyParts[0], new ReplyDeleteCallback(this));
		} catch (Exception e) {
		}
	}

	public void likeImageClikedForReply(View fromButton) {

		// Taps that arrive while the gate is closed are dropped, and the gate closes before any
		// other work begins.
		if (!likeEnabled) {
			return;
		}

		likeEnabled = false;

		String st = null;
		try {
			st = AppUtils.getSignInType(this);
			// A user whose sign-in type is registration_type_nn is sent to LandingActivity instead
			// of liking, and the gate reopens.
			if (this.getString(R.string.registration_type_nn).equals(st)) {
				startActivity(new Intent(this, LandingActivity.class));
				likeEnabled = true;
				return;
			}
		} catch (Exception e) {
		}

		try {
			LinearLayout repliesLinearLayout = (LinearLayout) ((ViewGroup) fromButton
					.getParent())
					.findViewById(R.id.repliesLinearLayout);

			TextView idTextView = (TextView) repliesLinearLayout
					.findViewById(R.id.textView5);

			likeCountView = (TextView) ((ViewGroup) fromButton.getParent())
					.findViewById(R.id.textView3);
			heartImage = (ImageView) ((ViewGroup) fromButton.getParent())
					.findViewById(R.id.heartimage);

			// The count text must parse as an int; otherwise the exception reopens the gate and no
			// request is sent. The row's views, count and parts are kept in fields, where the
			// callbacks given this activity can reach them.
			likeCount = Integer.parseInt(likeCountView.getText() + "");
			likeParts = (idTextView.getText() + "").split(JokeItem.getConcatString());

			String logMessage = "jokeId" + "::" + likeParts[0];
			logMessage = "userLikedJoke" + "::" + likeParts[17];
			logMessage = "numberOfLikes" + ":" + likeCount;
			logMessage = "numberOfLikesTextView.getText()" + ":"
					+ likeCountView.getText();

			// The heart's content description records its state: NONACTIVE sends a like, and
			// anything else sends an unlike, both using likeParts[0] as the reply id.
			if ("NONACTIVE".equals(""
					+ heartImage.getContentDescription())) {

				ServiceProvider.getJokeoService().userLikedReply(AppUtils.getEncUserId(this), likeParts[0], new ReplyLikeCallback(this));
			} else {
				ServiceProvider.getJokeoService().userUnLikedReply(AppUtils.getEncUserId(this), likeParts[0], new ReplyUnlikeCallback(this));
			}
		} catch (Exception e) {
			// The gate reopens whenever this block throws, so later taps are not locked out.
			likeEnabled = true;
		}
	}
}

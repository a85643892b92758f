/*
 * Tests the replies screen opened from a joke row's reply icon in the search results, using
 * SearchTest's helpers to reach the row and the stub server's reply records to check what the app
 * sent. openReplies taps the icon and launches the screen it starts. shown waits until the list
 * has the expected count and has finished layout, so rows are attached before a test reads them.
 * comment posts replies straight to the server's save endpoint. The tests cover paging, an empty
 * thread, retrying after an offline load, posting, deleting, liking, replies of a reply, and
 * guests sent to sign in.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerel.kannada.model.ReplyItem;

import jokeservice.JokeService;

import org.junit.Test;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Issue 8, job 1: the replies of a joke or of a reply, opened from a joke row's reply icon. */
public class ReplyTest extends AppTestBase {

	/** Taps the reply icon of the joke's row in the results of the query and opens what it starts. */
	private static ReplyActivity openReplies(String query, int jokeId) {
		SearchTest.row(SearchTest.openResults(query), jokeId).findViewById(R.id.repliesLinearLayout).performClick();
		Intent intent = nextStarted();
		assertEquals(ReplyActivity.class.getName(), intent.getComponent().getClassName());
		return launch(intent);
	}

	/** Waits until the list holds that many replies and shows them. */
	private static ListView shown(ReplyActivity replies, int count) {
		ListView list = replies.repliesListView;
		// The count alone is not enough: while a layout is pending, the attached rows may not yet
		// show the new items.
		waitFor(() -> list.getCount() == count && !list.isLayoutRequested());
		return list;
	}

	private static View row(ListView list, int replyId) {
		// Rows are keyed by the reply id as a string, which SearchTest.row matches.
		return SearchTest.row(list, String.valueOf(replyId));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void comment(String userId, int jokeId, String text) throws Exception {
		// URLEncoder handles the spaces in the text; the stream is closed straight away because
		// only the server's side effect matters.
		new URL(server.endpoint() + "/save_r__serv?id=" + userId + "&rt=0&li=100008&r_r_j_id=" + jokeId + "&t="
				+ URLEncoder.encode(text, StandardCharsets.UTF_8)).openStream().close();
	}

	@Test
	public void listsRepliesPageByPageOrSaysThereAreNone() throws Exception {
		signIn("101");
		// Ten new replies plus the stub's two make twelve, loaded as a page of ten and then two
		// more.
		for (int i = 1; i <= 10; i++) {
			comment("103", 1, "Reply " + i);
		}
		ReplyActivity replies = openReplies("doctor", 1);
		ListView list = shown(replies, 10);
		// Replies come newest first, so "Reply 10" leads the list.
		assertEquals("Reply 10", text(list.getChildAt(0), R.id.jokeTitle));
		assertEquals("Kiran", text(list.getChildAt(0), R.id.userName));

		// Selecting the last loaded row reaches the list's end and asks for the next page.
		list.setSelection(9);
		shown(replies, 12);
		assertEquals("Ha! So true.", ((ReplyItem) list.getItemAtPosition(11)).getText());
		assertEquals(View.GONE, replies.findViewById(R.id.noRepliessLayout).getVisibility());

		ReplyActivity none = openReplies("kitchen", 3);
		// Joke 3 has no replies, so the empty layout appears and the list stays empty.
		waitFor(() -> none.findViewById(R.id.noRepliessLayout).getVisibility() == View.VISIBLE);
		assertEquals(0, none.repliesListView.getCount());
	}

	@Test
	public void pageThatFailedIsAskedForAgain() throws Exception {
		signIn("101");
		SearchTest.row(SearchTest.openResults("doctor"), 1).findViewById(R.id.repliesLinearLayout).performClick();
		Intent intent = nextStarted();
		// Going offline before launch makes the first page request fail; settleCalls lets that
		// failure finish before the connection returns.
		offline();
		ReplyActivity replies = launch(intent);
		settleCalls();
		online();
		// A new layout pass sends the list's listener round again, and this time the page request
		// succeeds.
		replies.repliesListView.requestLayout();
		ListView list = shown(replies, 2);

		row(list, 1).findViewById(R.id.repliesLinearLayout).performClick();
		intent = nextStarted();
		offline();
		ReplyActivity ofReply = launch(intent);
		settleCalls();
		online();
		ofReply.repliesListView.requestLayout();
		shown(ofReply, 1);
	}

	@Test
	public void postedCommentGoesOnTopAndCounts() {
		signIn("101");
		ReplyActivity replies = openReplies("doctor", 1);
		ListView list = shown(replies, 2);

		replies.commentEditText.requestFocus();
		// the host reports the focused view (Robolectric's activity keeps it apart from the window's)
		shadowOf(replies).setCurrentFocus(replies.commentEditText);
		replies.commentEditText.setText("Walked back home.");
		replies.findViewById(R.id.submitCommentButton).performClick();

		// The posted comment joins the list at once, bringing it to three.
		shown(replies, 3);
		JokeService.Reply posted = server.replies().get(server.replies().size() - 1);
		assertEquals("101", posted.authorId);
		assertEquals("Walked back home.", posted.text);
		// The server also raises the joke's reply count from two to three.
		assertEquals(3, server.joke(1).replies);
		View top = list.getChildAt(0);
		assertEquals("Walked back home.", text(top, R.id.jokeTitle));
		assertEquals("Ravi", text(top, R.id.userName));
		// The signed-in user's own reply shows the delete icon.
		assertEquals(View.VISIBLE, top.findViewById(R.id.deleteIcon).getVisibility());
		assertEquals("", replies.commentEditText.getText().toString());
	}

	@Test
	public void authorDeletesOwnReply() {
		signIn("102");
		ReplyActivity replies = openReplies("doctor", 1);
		ListView list = shown(replies, 2);
		// This user wrote reply 1 but not reply 2, so only reply 1 offers deletion.
		assertEquals(View.GONE, row(list, 2).findViewById(R.id.deleteIcon).getVisibility());

		row(list, 1).findViewById(R.id.deleteIcon).performClick();

		shown(replies, 1);
		// Deleting removes the server record and drops the joke's reply count from two to one.
		assertNull(server.reply(1));
		assertEquals(1, server.joke(1).replies);
		assertEquals("My doctor said the same thing.", text(list.getChildAt(0), R.id.jokeTitle));
	}

	@Test
	public void replyIsLikedAndUnliked() {
		signIn("101");
		ReplyActivity replies = openReplies("doctor", 1);
		ListView list = shown(replies, 2);

		((View) row(list, 2).findViewById(R.id.heartimage).getParent()).performClick();
		waitFor(() -> "ACTIVE".equals(row(list, 2).findViewById(R.id.heartimage).getContentDescription()));
		assertEquals("1", text(row(list, 2), R.id.textView3));
		assertEquals(1, server.reply(2).likes);

		((View) row(list, 2).findViewById(R.id.heartimage).getParent()).performClick();
		waitFor(() -> "NONACTIVE".equals(row(list, 2).findViewById(R.id.heartimage).getContentDescription()));
		assertEquals("0", text(row(list, 2), R.id.textView3));
		// Unliking removes the like record, not just the shown count.
		assertTrue(server.replyLikes().isEmpty());
	}

	@Test
	public void guestSentToSignInFromLikeCanLikeOnceSignedIn() {
		ReplyActivity replies = openReplies("doctor", 1);
		ListView list = shown(replies, 2);
		((View) row(list, 2).findViewById(R.id.heartimage).getParent()).performClick();
		// A guest who taps like is sent to the landing screen, and the like is not sent.
		assertEquals(LandingActivity.class.getName(), nextStarted().getComponent().getClassName());

		signIn("101");
		((View) row(list, 2).findViewById(R.id.heartimage).getParent()).performClick();
		waitFor(() -> "ACTIVE".equals(row(list, 2).findViewById(R.id.heartimage).getContentDescription()));
		assertEquals(1, server.reply(2).likes);
	}

	@Test
	public void replyIconOpensTheRepliesOfThatReply() {
		signIn("101");
		ReplyActivity replies = openReplies("doctor", 1);
		ListView list = shown(replies, 2);

		row(list, 1).findViewById(R.id.repliesLinearLayout).performClick();

		Intent intent = nextStarted();
		assertEquals("REPLY", intent.getStringExtra("clickedOn"));
		assertEquals("1", intent.getStringExtra("id"));
		// The replies screen finishes as it opens the replies of a reply.
		assertTrue(replies.isFinishing());
		ReplyActivity ofReply = launch(intent);
		ListView thread = shown(ofReply, 1);
		assertEquals("Thank you!", text(thread.getChildAt(0), R.id.jokeTitle));
	}

	@Test
	public void guestWhoTypesIsSentToSignIn() {
		ReplyActivity replies = openReplies("doctor", 1);

		// A guest's single typed character is enough to send them to sign in.
		replies.commentEditText.setText("H");

		assertEquals(LandingActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}

/*
 * Drives the report flow end to end. A signed-in user opens the search results for "doctor" and
 * picks Report from joke 1's row popup, and the test launches the ReportActivity intent that the
 * menu item starts. It checks that the screen's Compose label starts ComposeActivity, and that
 * sending without a feedback type shows a toast and stores nothing. Choosing spinner position 1
 * and sending again makes the server store the user, type, text and joke id, after which the
 * screen finishes.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;

import jokeservice.JokeService;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Issue 8, job 2: reporting a joke from its row's popup. */
public class ReportTest extends AppTestBase {

	@Test
	public void reportFromRowPopupIsStored() {
		signIn("101");
		SearchTest.labelled(SearchTest.row(SearchTest.openResults("doctor"), 1), "Report").performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// Robolectric's popup shadow hands over the menu's click listener, which is called with
		// the report item just as a tap on that item would.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.report_joke));

		Intent intent = nextStarted();
		assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
		ReportActivity report = launch(intent);
		SearchTest.labelled(report.getWindow().getDecorView(), "Compose").performClick();
		assertEquals(ComposeActivity.class.getName(), nextStarted().getComponent().getClassName());
		((EditText) report.findViewById(R.id.emailAddress)).setText("ravi@example.com");
		((EditText) report.findViewById(R.id.feedback)).setText("Copied from a film.");
		report.findViewById(R.id.sendFeedback).performClick();
		// With the type spinner still on its first entry, the send is refused with this toast
		// before any report reaches the server.
		assertEquals("Select feedback type", ShadowToast.getTextOfLatestToast());
		assertTrue(server.reports().isEmpty());

		((Spinner) report.findViewById(R.id.spinner1)).setSelection(1);
		report.findViewById(R.id.sendFeedback).performClick();

		// The report is stored only after the success toast, so waiting on that toast keeps the
		// reads of server.reports() after the send has finished.
		waitFor(() -> "Reported successfully".equals(ShadowToast.getTextOfLatestToast()));
		JokeService.Report stored = server.reports().get(0);
		assertEquals("101", stored.userId);
		// Spinner position 1 is sent as type "1".
		assertEquals("1", stored.type);
		assertEquals("Copied from a film.", stored.text);
		assertEquals("1", stored.jokeId);
		assertTrue(report.isFinishing());
	}
}

/*
 * Tests the settings screen against the server's stored user. searchedNsfwPicture lists the single
 * search result for the NSFW picture joke and returns its image, which shows a placeholder until
 * the setting allows NSFW images. One test opens settings by tapping that placeholder and checks
 * the loaded profile. It then saves new values and confirms them in the server, in the s_nsfw
 * preference and in a fresh search that now loads the real picture. The other test checks that a
 * short name or no country is refused with a toast, and that a guest is sent to LandingActivity
 * instead.
 */
package com.dallerel.kannada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dallerel.kannada.util.AppUtils;

import jokeservice.JokeService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 3 of issue 9: the settings screen, and the NSFW images it lets the lists show. */
public class SettingsTest extends AppTestBase {

	/** The search results list for the one NSFW picture joke, and its row's picture. */
	static ImageView searchedNsfwPicture() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadJokesOnSearchActivity.class)
				.putExtra("query", "Not for the office");
		ListView list = (ListView) launch(intent).findViewById(R.id.learnedWordsListView);
		// One child row means the single match has been laid out.
		waitFor(() -> list.getChildCount() == 1);
		return (ImageView) ProfileTest.child(list, R.id.textView5, "13").findViewById(R.id.jokeImage);
	}

	@Test
	public void settingsLoadAndSaveAndAllowNsfwImages() {
		signIn("101");
		ImageView hidden = searchedNsfwPicture();
		assertEquals("NSFWIMAGE", hidden.getContentDescription());
		hidden.performClick();
		SettingsActivity settings = launch(nextStarted());
		EditText name = (EditText) settings.findViewById(R.id.name);
		Spinner gender = (Spinner) settings.findViewById(R.id.gender);
		Spinner country = (Spinner) settings.findViewById(R.id.country);
		CheckBox showNsfw = (CheckBox) settings.findViewById(R.id.show_nsfw);
		waitFor(() -> "Ravi".equals(name.getText().toString()));
		assertEquals("Male", gender.getSelectedItem());
		assertEquals("India", country.getSelectedItem());
		assertFalse(showNsfw.isChecked());

		name.setText("Ravi Kumar");
		gender.setSelection(3);
		// Japan's position is looked up in the screen's own adapter, so the test does not depend
		// on the list's order.
		country.setSelection(settings.countryAdapter.getPosition("Japan"));
		// One click flips the box from unchecked to checked.
		showNsfw.performClick();
		settings.findViewById(R.id.save_changes).performClick();
		waitFor(() -> "Settings Updated".equals(ShadowToast.getTextOfLatestToast()));
		JokeService.User user = server.user("101");
		assertEquals("Ravi Kumar", user.name);
		assertEquals(3, user.gender);
		// The server keeps gender as the spinner position (3) and the country as its own code, 105
		// for Japan.
		assertEquals(105, user.country);
		// Allowing NSFW is stored as 0, both on the server and in s_nsfw; TabsTest writes the same
		// "0" to show NSFW pictures.
		assertEquals(0, user.showNsfw);
		assertEquals("0", AppUtils.getDataFromPref(settings, "s_nsfw"));

		ImageView shown = searchedNsfwPicture();
		// The newly built list's row no longer carries the placeholder description, and the
		// picture loads as a bitmap.
		assertNotEquals("NSFWIMAGE", shown.getContentDescription());
		waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void invalidSettingsAreNotSentAndGuestsAreSentToSignUp() {
		signIn("101");
		SettingsActivity settings = launch(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
		EditText name = (EditText) settings.findViewById(R.id.name);
		View save = settings.findViewById(R.id.save_changes);
		waitFor(() -> "Ravi".equals(name.getText().toString()));
		name.setText("Ra");
		save.performClick();
		// "Ra" is two characters, under the minimum of four.
		assertEquals("Name minimum 4 maximum 20", ShadowToast.getTextOfLatestToast());
		name.setText("Ravi Kumar");
		((Spinner) settings.findViewById(R.id.country)).setSelection(0);
		save.performClick();
		assertEquals("Select Country", ShadowToast.getTextOfLatestToast());
		// The button keeps its label and the server still has the old name, so neither refused
		// save sent anything.
		assertEquals(settings.getString(R.string.save_changes), ((TextView) save).getText().toString());
		assertEquals("Ravi", server.user("101").name);

		// With the guest sign-in type stored, save sends the user to LandingActivity instead of
		// saving.
		AppUtils.storeSignInType(settings.getString(R.string.registration_type_nn), settings);
		save.performClick();
		assertEquals(LandingActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}

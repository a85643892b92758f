/*
 * Shows the user's profile form (name, gender spinner, country spinner and a content-filter
 * switch) with an optional banner ad. It fills the form from the server unless the stored sign-in
 * type matches registration_type_nn. It sends edits back through the service API. The server calls
 * report to SettingsProfileCallback and SettingsSaveCallback. The save click and switch changes go
 * to SettingsSaveClickListener and SettingsNsfwListener. Each of these helpers is built with this
 * activity, and the fields without an access modifier are visible to classes in the same package.
 * Lifecycle callbacks pass pause, resume and destroy on to the ad helper.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.CountryCodes;
import com.dallerel.kannada.util.GenderCodes;

public class SettingsActivity extends ActionBarActivity {
	@SuppressWarnings("unused")
	private static final String TAG = "SettingsActivity";
	/**
	 * Owns the banner ad. onPause, onResume and onDestroy drive it, and onDestroy sets it to null,
	 * so no lifecycle method may run after that.
	 */
	private AppUtils adManager = new AppUtils();
	EditText nameInput;
	Spinner genderSpinner, countrySpinner;
	ArrayAdapter<String> countryAdapter;
	Button saveButton;
	/**
	 * Nothing in this class assigns a value here except null in onDestroy. saveSettings passes it
	 * as the first part of the encoded settings id.
	 */
	String nsfwSetting;
	private ArrayAdapter<String> genderAdapter;

	/**
	 * Does not call validate itself. Gender and country are sent as codes, looked up by the
	 * trimmed label currently shown in each spinner, so a label missing from those tables yields
	 * whatever the lookup returns for an unknown key.
	 */
	void saveSettings() {
		if (AppUtils.isNetworkAvailable(SettingsActivity.this)) {
			// The label stays on "processing". Nothing in this class sets it back.
			saveButton.setText(getString(R.string.title_processing));		
			ServiceProvider.getJokeoService().changeSettings(AppUtils.getEncIdForSettings(nsfwSetting,
					nameInput.getText().toString().trim(),GenderCodes.genderCodes.get(
							genderSpinner.getSelectedItem().toString().trim()),
					CountryCodes.codeByName.get(countrySpinner
							.getSelectedItem().toString().trim()), SettingsActivity.this), new SettingsSaveCallback(SettingsActivity.this));
		} else {
			// When offline, no request is made and the form keeps its values.
			showToast(getString(R.string.no_internet));
		}
	}


	/**
	 * Fetches the stored user's settings. The callback gets the switch so it can set the switch
	 * from the response.
	 */
	private void loadSettings(CompoundButton showNsfw) {
		AppUtils.getUserId(SettingsActivity.this);
		if (AppUtils.isNetworkAvailable(SettingsActivity.this)) {
			ServiceProvider.getJokeoService().getSettings(AppUtils.getUserId(SettingsActivity.this),
					new SettingsProfileCallback(SettingsActivity.this,showNsfw));
		} else {
			showToast(getString(R.string.no_internet));
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		// The ad setup has its own try, so a failure while loading the ad cannot stop the form
		// from being built below. A blank or null unit id hides the ad container instead.
		try {
		String addUnitId = AppUtils.getAddUnitId(getString(R.string.doj_settings_banner_unit_id),SettingsActivity.this);
		if(addUnitId!=null && !"".equals(addUnitId.trim())) {
			adManager.bannerAd( SettingsActivity.this, (RelativeLayout)findViewById(R.id.settings_banner_add_layout), addUnitId);
		} else { 
			(findViewById(R.id.settings_banner_add_layout)).setVisibility(View.GONE);
		}
		}catch(Exception e) {
			//nothing to do here
		}

		try {

			nameInput = (EditText) findViewById(R.id.name);
			genderSpinner = (Spinner) findViewById(R.id.gender);
			// Both spinners show plain string-array resources. validate treats a selected label of
			// exactly "Gender" or "Country" as "nothing chosen".
			genderAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list_item, getResources().getStringArray(R.array.gender_array_items));
			genderSpinner.setAdapter(genderAdapter);
			
			countrySpinner = (Spinner) findViewById(R.id.country);
			countryAdapter = new ArrayAdapter<String>(this, R.layout.spinner_list_item, getResources().getStringArray(R.array.country_array_items));
			countrySpinner.setAdapter(countryAdapter);

			CompoundButton showNsfw = (CompoundButton) findViewById(R.id.show_nsfw);
			AppUtils.getSignInType(SettingsActivity.this);

			// For that sign-in type no settings are fetched, and the form opens with the layout
			// and adapter defaults.
			if (getString(R.string.registration_type_nn)
					.equals(AppUtils.getSignInType(SettingsActivity.this))) {

			} else {
				AppUtils.getUserId(SettingsActivity.this);
				if (AppUtils.isNetworkAvailable(SettingsActivity.this)) {
					ServiceProvider.getJokeoService().getSettings(AppUtils.getUserId(SettingsActivity.this),
							new SettingsProfileCallback(SettingsActivity.this, showNsfw));
				} else {
					showToast(getString(R.string.no_internet));
				}
			}
			// These listeners sit inside the same try as the lookups above. If any earlier step
			// throws, the empty catch swallows it and neither the switch nor the save button gets
			// a listener.
			showNsfw.setOnCheckedChangeListener(new SettingsNsfwListener(SettingsActivity.this));
			saveButton = (Button) findViewById(R.id.save_changes);
			saveButton.setOnClickListener(new SettingsSaveClickListener(SettingsActivity.this));
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.jokeo_tabs, menu);
		AppUtils.actionbarMenuIcons(SettingsActivity.this, menu, getComponentName());
		return super.onCreateOptionsMenu(menu);
	}
	
	
	@Override
	public void onDestroy() {
		// The ad view is torn down before super.onDestroy. After that, every view, adapter and
		// helper reference is dropped.
		adManager.destroyAdView();
		super.onDestroy();
		nameInput = null;genderSpinner=null;countrySpinner=null;
		saveButton=null;nsfwSetting=null;genderAdapter=null;countryAdapter=null;
		adManager=null;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		case R.id.composeImage:
			AppUtils.composeIconClicked(SettingsActivity.this);
			return true;
			case android.R.id.home:
				// app icon in action bar clicked; go home
				Intent intent = new Intent(SettingsActivity.this, JokeoTabsActivity.class);
				// CLEAR_TOP finishes any activities above an existing tabs activity in the task
				// instead of stacking a second copy on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		adManager.pauseAdView();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		adManager.resumeAdView();
		// The action bar is rebuilt with the settings title on every resume, not only on first
		// creation.
		adManager.loadActionBarOnResume(SettingsActivity.this, getString(R.string.settings_screen_name));
	}

	final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Checks run in order, and only the first failure shows a toast. Lengths are measured after
	 * trimming. "  ab  " counts as 2 and fails the 4-to-20 rule, and a 21-character name also
	 * fails. A false result leaves every field unchanged.
	 */
	public boolean validate() {
		boolean returnVal = false;

		int length = nameInput.getText().toString().trim().length();
		if (length == 0) {
			showToast("Enter Name");
			// setFocusable only makes the view focusable. It does not move focus or the cursor to
			// it.
			nameInput.setFocusable(true);
		} else if (length < 4 || length > 20) {
			showToast("Name minimum 4 maximum 20");
			nameInput.setFocusable(true);
		} else if ("Gender".equals(genderSpinner.getSelectedItem().toString()
				.trim())) {
			showToast("Select Gender");
			genderSpinner.setFocusable(true);
		} else if ("Country".equals(countrySpinner.getSelectedItem()
				.toString().trim())) {
			showToast("Select Country");
			countrySpinner.setFocusable(true);
		} else {
			returnVal = true;
		}
		return returnVal;
	}
}

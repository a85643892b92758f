/*
 * A search screen holding one SearchView that takes focus on open. Focus changes go to
 * SearchFocusListener and query text to SearchQueryListener, both given this activity. Up returns
 * to JokeoTabsActivity.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

public class SearchActivity extends Activity {
	private SearchView searchView;
	/**
	 * Built during field initialisation, before onCreate runs, and attached to the SearchView only
	 * in onCreate.
	 */
	private SearchView.OnQueryTextListener queryListener = new SearchQueryListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		setTitle(Html
				.fromHtml("<font color='#ffffff'>Search</font>"));

		searchView = (SearchView) findViewById(R.id.searchView1);
		searchView.setQueryHint("Enter Your String Here");
		searchView.setFocusable(true);
		searchView.requestFocus();

		searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
		searchView.setOnQueryTextListener(queryListener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.custom_menu, menu);

		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		searchView = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(this, JokeoTabsActivity.class);
			// CLEAR_TOP reuses an existing tabs activity by finishing the screens above it instead
			// of opening another copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}

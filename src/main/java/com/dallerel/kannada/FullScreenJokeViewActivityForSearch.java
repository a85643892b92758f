/*
 * Shows search results full screen in a ViewPager, opening at the result whose id comes in the
 * "id" extra. It also reads the "query" extra and passes it into SearchFullScreenAdapter along
 * with JokeCache's search items. It keeps the adapter in its own field as well as in JokeCache,
 * and onDestroy clears both references and the query. Reply, report and share taps go to AppUtils.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dallerel.kannada.adapter.SearchFullScreenAdapter;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

public class FullScreenJokeViewActivityForSearch extends Activity {

	private final String tag = "FullScreenJokeViewActivityForSearch";
	private SearchFullScreenAdapter adapter;
	private ViewPager viewPager;
	private String jokeId;
	private int position = 0;
	private String query = null;
	String pendingValue = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_joke_view_for_search);
		try {
			Bundle extras = getIntent().getExtras();
			// A missing "query" extra leaves query null, and that null is what the adapter
			// receives.
			query = extras.getString("query");
			jokeId = extras.getString("id");
			adapter = new SearchFullScreenAdapter(FullScreenJokeViewActivityForSearch.this, JokeCache.getJokeItemsForSearch(),query);
			JokeCache.setFullScreenJokeViewAdapterForSearch(adapter);
			viewPager = (ViewPager) findViewById(R.id.pager);
			position = JokeCache.getPositionForJokeIdForSearch(jokeId);
			// Uses the field rather than reading back from JokeCache; both hold the same instance
			// set just above.
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(position);
		} catch (Exception ex) {
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.custom_menu, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both the cache slot and the field are cleared, so neither keeps this activity reachable
		// through the adapter.
		JokeCache.setFullScreenJokeViewAdapterForSearch(null);
		adapter = null;
		viewPager = null;
		jokeId = null;
		position = 0;
		query = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	public void replyImageCliked(View view) {
		AppUtils.replyImageCliked(FullScreenJokeViewActivityForSearch.this, view);
	}
	
	public void reportIconClicked(View view) {
		AppUtils.reportIconClicked(FullScreenJokeViewActivityForSearch.this, view);
	}
	
	public void shareButtonClicked(View view) {
		AppUtils.shareButtonClicked(FullScreenJokeViewActivityForSearch.this, view);
	}

}

/*
 * Shows the posts items held in JokeCache as full-screen pages, starting at the item whose id
 * arrives as the "id" extra. onCreate builds a PostsFullScreenAdapter for them, saves it in
 * JokeCache and binds that saved adapter to the pager, then moves to the found position. onDestroy
 * clears the saved adapter first. Reply, report and share taps are sent to AppUtils.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dallerel.kannada.adapter.PostsFullScreenAdapter;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

public class FullScreenJokeViewActivityForPosts extends Activity {

	private final String tag = "FullScreenJokeViewAdapterForPosts";
	private ViewPager viewPager;
	private String jokeId;
	private int position = 0;
	String pendingValue = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_joke_view_for_posts);
		// One try block covers every step, so an exception in any of them leaves the rest undone
		// and shows no error.
		try {
			Bundle extras = getIntent().getExtras();
			jokeId = extras.getString("id");
			JokeCache.setFullScreenJokeViewAdapterForPosts(new PostsFullScreenAdapter(FullScreenJokeViewActivityForPosts.this, JokeCache.getJokeItemsForPosts()));
			viewPager = (ViewPager) findViewById(R.id.pager);
			position = JokeCache.getPositionForJokeIdForPosts(jokeId);
			viewPager.setAdapter(JokeCache.getFullScreenJokeViewAdapterForPosts());
			// ViewPager clamps an out-of-range position: with 10 pages, 15 becomes 9 and -1
			// becomes 0.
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
		// Clearing the shared slot first keeps JokeCache from holding an adapter tied to this
		// destroyed screen.
		JokeCache.setFullScreenJokeViewAdapterForPosts(null);
		viewPager = null;
		jokeId = null;
		position = 0;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Consumes the settings item without doing anything further.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public void replyImageCliked(View view) {
		AppUtils.replyImageCliked(FullScreenJokeViewActivityForPosts.this, view);
	}
	
	public void reportIconClicked(View view) {
		AppUtils.reportIconClicked(FullScreenJokeViewActivityForPosts.this, view);
	}
	
	public void shareButtonClicked(View view) {
		AppUtils.shareButtonClicked(FullScreenJokeViewActivityForPosts.this,view);
	}

}

/*
 * Presents the popular items full screen in a swipeable pager that starts on the item whose id the
 * intent carries under "id". onCreate constructs a PopularJokePagerAdapter from JokeCache's
 * popular list and saves it to JokeCache. It then binds the saved adapter and jumps to the
 * looked-up position, and onDestroy clears the saved adapter. Page buttons call the handlers at
 * the end, which hand off to AppUtils.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dallerel.kannada.adapter.PopularJokePagerAdapter;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

public class FullScreenJokeViewActivityForPopular extends Activity {

	private static final String TAG = "FullScreenJokeViewActivityForPopular";

	private ViewPager viewPager;
	private String jokeId;
	private int position = 0;
	String pendingValue = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_joke_view_for_popular);
		// getExtras returns null when the intent has no extras, and the call on it then throws;
		// the catch absorbs that and every later step is skipped.
		try {
			Bundle extras = getIntent().getExtras();
			jokeId = extras.getString("id");
			JokeCache.setFullScreenJokeViewAdapterForPopular(new PopularJokePagerAdapter(FullScreenJokeViewActivityForPopular.this, JokeCache.getJokeItemsForPopular()));
			viewPager = (ViewPager) findViewById(R.id.pager);
			position = JokeCache.getPositionForJokeIdForPopular(jokeId);
			viewPager.setAdapter(JokeCache.getFullScreenJokeViewAdapterForPopular());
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
		viewPager = null;
		jokeId = null;
		position = 0;
		// Resetting the shared adapter slot to null is the last step, so the cache stops
		// referencing an adapter bound to this activity.
		JokeCache.setFullScreenJokeViewAdapterForPopular(null);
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

		// Everything but settings, including Home/Up, is passed on to the Activity default.
		return super.onOptionsItemSelected(item);
	}
	
	public void likeImageCliked(View view) {
		AppUtils.likeImageClicked(FullScreenJokeViewActivityForPopular.this,view);
	}
	
	
	public void replyImageCliked(View view) {
		AppUtils.replyImageCliked(FullScreenJokeViewActivityForPopular.this, view);
	}
	
	public void reportIconClicked(View view) {
		AppUtils.reportIconClicked(FullScreenJokeViewActivityForPopular.this, view);
	}
	
	public void shareButtonClicked(View view) {
		AppUtils.shareButtonClicked(FullScreenJokeViewActivityForPopular.this,view);
	}

}

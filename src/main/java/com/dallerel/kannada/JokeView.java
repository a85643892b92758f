/*
 * Shows one joke fetched by reference id, usually when opened from a notification. onCreate shows
 * an interstitial ad, notes whether the launch came from a notification, and, when both the refid
 * and replyType extras are present, asks the joke service to read that joke with JokeViewCallback
 * handling the reply. The static view and text fields are shared state that onBackPressed returns
 * to its initial values. The button handlers forward to AppUtils.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;

public class JokeView extends ActionBarActivity {

	private static final String TAG = "JokeView";
	/**
	 * Static, so one copy is shared by every instance; onBackPressed restores each to its initial
	 * value, while the home button leaves them unchanged.
	 */
	static TextView likeCountView = null;
	static boolean isTextJoke = true;
	static ImageView heartImageView = null;
	
	static int likeCount = 0;
	static String[] jokeFields = null;
	/** Cleared while a like or unlike request is pending, so another tap cannot overwrite the fields above. */
	static boolean likeEnabled = true;
	private boolean fromNotification = false;
	Activity activity;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		isTextJoke = true;
		likeCountView = null;
		heartImageView = null;
		likeCount = 0;
		jokeFields = null;
		
		if(fromNotification) {
			// Uses the activity reference stored in onCreate; a launch from a notification also
			// opens SplashScreen on the way out.
			Intent intent = new Intent(activity , SplashScreen.class);
			startActivity(intent);
		}
		
		fromNotification = false;
		finish();
	}
	
	String pendingRefId = null;
	
	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_load_joke_for_full_screen_joke_view_adapter);
		
		try {
			RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.textView2).getParent();
			AppUtils appUtils = new AppUtils();
			appUtils.interstitialAd(this, adLayout, "ca-app-pub-0000000000000000/0000000000");
		}catch(Exception e) {}
		
		try {	
			activity = this;
			
			try {
				String fromNoti = getIntent().getStringExtra("fromNoti");
				// Only the exact string "true" marks a notification launch; a missing extra leaves
				// the flag false.
				if("true".equals(fromNoti)) {
					fromNotification = true;
				}
			} catch(Exception ex){}
				
			String refId = getIntent().getStringExtra("refid");
			String replyType = getIntent().getStringExtra("replyType");
			
			// Without either extra no request is sent and the screen keeps its freshly inflated
			// layout.
			if(refId != null && replyType != null) {	
				ServiceProvider.getJokeoService().readJoke(
						AppUtils.getEncIdForReadJoke(AppUtils.getUserId(this), refId, replyType, this), new JokeViewCallback(this));
				
			}
		}catch( Exception ex){}
		
	}
	
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            	
            	// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing SplashScreen in the
            	// task; the super call still runs after the switch.
            	Intent intent = new Intent(this , SplashScreen.class);
        		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
	
	
	/**
	 * Share Button Clicked
	 * @param view
	 */
	public void shareButtonClicked(View view) {
		AppUtils.shareButtonClicked(this, view);
	}
	
	public void reportIconClicked(View view) {
		AppUtils.reportIconClicked(this, view);
	}
	
	public void replyImageCliked(View view) {
		AppUtils.replyImageCliked(this, view);
	}
	
	
}

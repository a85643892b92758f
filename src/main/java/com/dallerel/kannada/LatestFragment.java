/*
 * Shows a swipe-to-refresh list of the latest jokes whose adapter and items are held in JokeCache,
 * so loaded items outlive the fragment's views. onCreateView inflates the layout, may start an
 * interstitial ad, wires the refresh listener and calls setupAdapter, which reuses the cached
 * adapter or builds a LatestAdapter over the cached items and attaches a LatestScrollListener scroll
 * listener. onRefresh resets the cached latest values and runs setupAdapter again. onDestroyView
 * and onDetach clear views, flags and the cached adapter; onDestroy also resets the cached values
 * and releases the ad manager.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dallerel.kannada.adapter.LatestAdapter;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class LatestFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
	
	private static final String TAG = "LatestFragment";
	
	private ListView listView;
	View progressBar;
	SwipeRefreshLayout swipeRefresh;
	/**
	 * Package-visible so other classes in the package can reach it; this class only ever sets it
	 * to false.
	 */
	boolean backPressedOnce = false;
	
	/**
	 * Set to null in onDestroy; each ad call on it sits in its own try so an ad error cannot break
	 * a lifecycle callback.
	 */
	private AppUtils adManager = new AppUtils();

	@Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;            
        isLoading = false;
		progressBar = null;
		swipeRefresh = null;
		backPressedOnce = false;
		// The adapter is dropped with the views because it holds this view's activity; the joke
		// items stay cached, so the adapter rebuilt by setupAdapter shows what was already loaded.
		JokeCache.setJokeAdapterForLatest(null);
		rootView = null;
    }
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        try {adManager.destroyAdView(); } catch(Exception ex){}
        listView = null;            
        isLoading = false;
		progressBar = null;
		swipeRefresh = null;
		backPressedOnce = false;
		JokeCache.setJokeAdapterForLatest(null);
		// Only onDestroy resets the cached values, so a new fragment instance starts without the
		// previous list state.
		JokeCache.resetValuesForLatest();
		adManager = null;
    }
	
	@Override
	public void onDetach() {
		super.onDetach();
		listView = null; 
        isLoading = false;
		progressBar = null;
		swipeRefresh = null;
		backPressedOnce = false;
		// Same cleanup as onDestroyView, so state is cleared even when this callback runs on its
		// own.
		JokeCache.setJokeAdapterForLatest(null);
		rootView = null;
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
    public void onPause() {
        super.onPause();
        // Paired with resumeAdView in onResume.
        try {adManager.pauseAdView(); } catch(Exception ex){}
    }
	
	boolean isLoading = false;
	View rootView = null;
	
	@Override
    public void onResume() {
        super.onResume();
        try {adManager.resumeAdView(); }catch(Exception ex){}
        try {

			// Get tracker.
		    Tracker t = ((R15WordsGoogleAnalytics) getActivity().getApplication()).getTracker(
		        R15WordsGoogleAnalytics.TrackerName.APP_TRACKER);

		     // Set screen name.
		    t.setScreenName(getString(R.string.latest_fragment_screen_name));

		     // Send a screen view.
		     t.send(new HitBuilders.AppViewBuilder().build());
			
			// The root view must be focusable in touch mode and hold focus to get key events,
			// which LatestBackKeyListener needs to catch the back key; focus and the analytics
			// screen view are both redone on every resume.
			View v = getView();
			v.setFocusableInTouchMode(true);
			v.requestFocus();
			v.setOnKeyListener(new LatestBackKeyListener(this));
		}  catch(Exception ex){}
	}

	private static final int VIEW_MODE = 2;
	private static final int PAGE_SIZE = 2;
	private static final int INITIAL_VALUE = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.latestjokes_fragment,container, false);
		
		try {
			// An ad is requested only when AppUtils returns a non-null, non-blank unit id; a
			// failure here is swallowed so the list setup below still runs.
			String addUnitId = AppUtils.getAddUnitId(getString(R.string.doj_veryfirstpage_interstitial_add_unit), getActivity());

			if(addUnitId != null && !"".equals(addUnitId.trim())) {
				RelativeLayout adLayout =  (RelativeLayout)rootView.findViewById(R.id.learned_words_activity_id);
				this.adManager.veryFirstPageInterstitialAd(getActivity(), adLayout, addUnitId);
			}			
		} catch(Exception ex) {}
		
		try {

			// If any lookup here throws, setupAdapter is skipped and the view is returned with no
			// adapter on the list.
			listView = (ListView) rootView.findViewById(R.id.learnedWordsListView);
			progressBar = rootView.findViewById(R.id.progressBar1);
			
			swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
			swipeRefresh.setOnRefreshListener(this);
			swipeRefresh.setColorScheme(android.R.color.holo_blue_bright, 
	                android.R.color.holo_green_light, 
	                android.R.color.holo_orange_light, 
	                android.R.color.holo_red_light);
			
			setupAdapter();
		
		}catch( Exception ex){}
		

		return rootView;
	}
	
	/**
	 * Precondition: listView must be set by onCreateView. A cached adapter is reused unchanged;
	 * otherwise a new one wraps JokeCache's item list. A fresh scroll listener replaces the old
	 * one on every call.
	 */
	private void setupAdapter() {
		if(JokeCache.getJokeAdapterForLatest() == null) {
			JokeCache.setJokeAdapterForLatest(new LatestAdapter(getActivity(), R.layout.latest_jokes_list_item_for_latest, JokeCache.getJokeItemsForLatest()));
		}
		listView.setAdapter(JokeCache.getJokeAdapterForLatest());
		listView.setOnScrollListener(new LatestScrollListener(this));
	}
	
	void showToast(String msg) {
		try {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}catch(Exception e){}
	}
	
	
	@Override
	public void onRefresh() {
		// After the reset, setupAdapter creates a new adapter only if the cache then holds none;
		// otherwise it reattaches the existing one.
		JokeCache.resetValuesForLatest();
		
		isLoading = false;
		setupAdapter();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
}

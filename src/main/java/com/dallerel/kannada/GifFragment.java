/*
 * Shows a swipe-to-refresh list of GIF jokes whose adapter and items are held in the shared
 * JokeCache, so they outlive the fragment's views. onCreateView inflates the layout, may start an
 * interstitial ad, wires the refresh listener and calls setupAdapter, which reuses the cached
 * adapter or builds one over the cached items and attaches a GifScrollListener. onRefresh resets
 * the cached GIF values and runs setupAdapter again. The teardown callbacks clear the view
 * references, the flags and the cached adapter; onDestroy also resets the cached values and
 * releases the ad manager.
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

import com.dallerel.kannada.adapter.GifAdapter;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GifFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	private static final String TAG = "GifFragment";
	private ListView listView;
	View progressBar;
	SwipeRefreshLayout swipeRefresh;
	/**
	 * Package-visible, so other classes in the package can read or set it; this class only ever
	 * sets it to false.
	 */
	boolean backPressedOnce = false;
	
	/**
	 * Created once per fragment instance and set to null in onDestroy; every call on it is wrapped
	 * in its own try so an ad failure cannot stop a lifecycle callback.
	 */
	private AppUtils adManager = new AppUtils();

	@Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached adapter is dropped together with the views because it was built with this
        // view's activity, and the next onCreateView makes a new one through setupAdapter; the
        // cached joke items are not reset here, so the new adapter shows what was already loaded.
        listView = null;
        isLoading = false;
		progressBar = null;
		swipeRefresh = null;
		backPressedOnce = false;
		JokeCache.setJokeAdapterForGif(null);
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
		JokeCache.setJokeAdapterForGif(null);
		// Unlike onDestroyView and onDetach, this also resets the cached GIF values, so a new
		// fragment instance does not carry over the previous list state.
		JokeCache.resetValuesForGif();
		adManager = null;
    }
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Repeats the onDestroyView cleanup, so the fields and cached adapter are cleared even
		// when this callback runs on its own.
		listView = null;  
        isLoading = false;
		progressBar = null;
		swipeRefresh = null;
		backPressedOnce = false;
		JokeCache.setJokeAdapterForGif(null);
		rootView = null;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
	}

	@Override
    public void onPause() {
        super.onPause();
        
        // Matched by resumeAdView in onResume, so the ad is paused only while the fragment is not
        // in the foreground.
        try {adManager.pauseAdView(); } catch(Exception ex){}
    }
	
	boolean isLoading = false;
	View rootView = null;
	int pageCount = 2;
	
	@Override
    public void onResume() {
        super.onResume();
        try {adManager.resumeAdView(); }catch(Exception ex){}
        try {

			// Get tracker.
		    Tracker t = ((R15WordsGoogleAnalytics) getActivity().getApplication()).getTracker(
		        R15WordsGoogleAnalytics.TrackerName.APP_TRACKER);

		     // Set screen name.
		    t.setScreenName(getString(R.string.gif_fragment_screen_name));

		     // Send a screen view.
		     t.send(new HitBuilders.AppViewBuilder().build());
			
			// The root view has to be focusable in touch mode and hold focus to receive key
			// events, which is what lets BackKeyListener2 see the back key; this is redone on
			// every resume, together with the screen-view hit.
			View v = getView();
			v.setFocusableInTouchMode(true);
			v.requestFocus();
			v.setOnKeyListener(new BackKeyListener2(this));
		}  catch(Exception ex){}
	}

	static int VIEW_MODE = 1;
	private static final int INITIAL_VALUE = 0;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.gifjokes_fragment,container, false);
		
		try {
			// An ad is requested only when AppUtils returns a non-null, non-blank unit id; any
			// exception here is swallowed so the list setup below still runs.
			String addUnitId = AppUtils.getAddUnitId(getString(R.string.doj_veryfirstpage_interstitial_add_unit), getActivity());

			if(addUnitId != null && !"".equals(addUnitId.trim())) {
				RelativeLayout adLayout =  (RelativeLayout)rootView.findViewById(R.id.learned_words_activity_id);
				this.adManager.veryFirstPageInterstitialAd(getActivity(), adLayout, addUnitId);
			}			
		} catch(Exception ex) {}
		
		
		try {

			// If any lookup here throws, setupAdapter is skipped and the inflated view is returned
			// without an adapter on the list.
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
	 * Precondition: listView must already be found by onCreateView. A cached adapter is reused as
	 * is; otherwise one is created over JokeCache's item list, and a new scroll listener replaces
	 * the previous one on each call.
	 */
	private void setupAdapter() {
		if(JokeCache.getJokeAdapterForGif() == null) {
			JokeCache.setJokeAdapterForGif(new GifAdapter(getActivity(), R.layout.latest_jokes_list_item_for_gif, JokeCache.getJokeItemsForGif()));
		}
		listView.setAdapter(JokeCache.getJokeAdapterForGif());
		listView.setOnScrollListener(new GifScrollListener(this));
	}
	
	void showToast(String msg) {
		try {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}catch(Exception e){}
	}
	
	
	@Override
	public void onRefresh() {
		// setupAdapter builds a new adapter only if the cache has none after this reset; otherwise
		// the existing adapter is reattached.
		JokeCache.resetValuesForGif();
		isLoading = false;
		setupAdapter();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
}

/*
 * Shows a pull-to-refresh list of random jokes whose adapter and items are kept in JokeCache, so
 * they outlive a single fragment view. onCreateView inflates the layout, may show an interstitial
 * ad, then wires the list and swipe layout and binds the cached adapter through setupAdapter.
 * Scrolling is handed to RandomScrollListener, and refresh gestures come back to onRefresh. The ad
 * helper is resumed, paused and destroyed with the lifecycle. The view-teardown callbacks drop the
 * cached adapter, so the next view builds one for the current activity.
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

import com.dallerel.kannada.adapter.RandomJokeAdapter;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class RandomFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	private static final String logTag = "RandomFragment";
	private static final int REQUEST_CODE = 1;
	private ListView jokeListView;
	View progressBar;
	SwipeRefreshLayout swipeRefreshLayout;
	boolean backPressedOnce = false;
	private AppUtils adHelper = new AppUtils();
	boolean isLoading = false;
	View rootView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.randomjokes_fragment, container,
				false);

		// The ad is set up in its own try block, so a failure there, such as a missing ad unit id
		// or layout view, cannot stop the list below from being wired.
		try {
			String addUnitId = AppUtils.getAddUnitId(getString (R.string.doj_veryfirstpage_interstitial_add_unit), getActivity());
			String logMessage = "addUnitId : " + addUnitId;

			// A null or whitespace-only ad unit id skips the ad entirely.
			if (addUnitId != null &&  !"".equals(addUnitId.trim())){
				adHelper
						.veryFirstPageInterstitialAd(getActivity(),
								(RelativeLayout) rootView.findViewById(R.id.learned_words_activity_id), addUnitId);
			}
		} catch (Exception e) {

		}

		try {
			jokeListView = (ListView) rootView
					.findViewById(R.id.learnedWordsListView);
			progressBar = rootView.findViewById(R.id.progressBar1);
			swipeRefreshLayout = (SwipeRefreshLayout) rootView
					.findViewById(R.id.swipe_container);

			// The fragment itself receives refresh gestures; see onRefresh.
			swipeRefreshLayout.setOnRefreshListener(this);
			swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright,
					android.R.color.holo_green_light,
					android.R.color.holo_orange_light,
					android.R.color.holo_red_light);

			setupAdapter();
		} catch (Exception e) {
		}
		return rootView;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	private void setupAdapter() {
		// The adapter is created only when JokeCache holds none, so returning to this tab reuses
		// the existing adapter and its items instead of building a new one over JokeCache's random
		// item list.
		if (JokeCache.getJokeAdapterForRandom() == null) {
			JokeCache
					.setJokeAdapterForRandom(new RandomJokeAdapter(
							getActivity(),
							R.layout.latest_jokes_list_item_for_random,
							JokeCache.getJokeItemsForRandom()));
		} 
		
		jokeListView.setAdapter(JokeCache.getJokeAdapterForRandom());
		// ListView keeps a single scroll listener, so each call replaces the previous
		// RandomScrollListener with a new one bound to this fragment.
		jokeListView.setOnScrollListener(new RandomScrollListener(this));		
	}
	
	void showToast(String text) {
		try {
			Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {

		}
	}

	@Override
	public void onStart() {
		super.onStart();	
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			adHelper.resumeAdView();
		} catch (Exception e) {

		}

		try {
			// The application object must be R15WordsGoogleAnalytics; otherwise the cast throws
			// and the rest of this block, including the back-key hookup, is skipped.
			Tracker tracker = ((R15WordsGoogleAnalytics) getActivity()
					.getApplication()).getTracker(R15WordsGoogleAnalytics.TrackerName.APP_TRACKER);
			tracker.setScreenName(getString(R.string.random_fragment_screen_name));
			tracker.send(new HitBuilders.AppViewBuilder().build());
			View rootView1 = getView();
			// Key events go only to the focused view, so the root must be focusable in touch mode
			// and take focus for BackKeyListener to receive the back key.
			rootView1.setFocusableInTouchMode(true);
			rootView1.requestFocus();
			rootView1.setOnKeyListener(new BackKeyListener(this));
		} catch (Exception e) {

		}
	}	
	
	@Override
	public void onPause() {
		super.onPause();
		
		try {
			adHelper.pauseAdView();
		} catch (Exception e) {

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			// Unlike onDestroyView and onDetach, this also resets JokeCache's random state and
			// drops adHelper, so nothing may use adHelper after this point.
			adHelper.destroyAdView();
		} catch (Exception e) {

		}

		jokeListView = null;
		isLoading = false;
		progressBar = null;
		swipeRefreshLayout = null;
		backPressedOnce = false;
		JokeCache.setJokeAdapterForRandom(null);		
		JokeCache.resetValuesForRandom();
		adHelper = null;
	}	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		jokeListView = null;
		isLoading = false;
		progressBar = null;
		swipeRefreshLayout = null;
		backPressedOnce = false;
		JokeCache.setJokeAdapterForRandom(null);	
		rootView = null;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		jokeListView = null;
		isLoading = false;
		progressBar = null;
		swipeRefreshLayout = null;
		backPressedOnce = false;
		JokeCache.setJokeAdapterForRandom(null);	
		rootView = null;
	}

	@Override
	public void onRefresh() {		
		// Resets the cached random-joke state and the loading flag, then rebinds; if the cache
		// still holds an adapter, setupAdapter reuses it rather than creating a new one.
		JokeCache.resetValuesForRandom();
		isLoading = false;
		setupAdapter();
	}
}

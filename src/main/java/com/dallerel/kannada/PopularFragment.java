/*
 * Shows the popular-jokes list inside a pull-to-refresh container, with an optional interstitial
 * ad and a screen view sent to analytics. The adapter and its items live in JokeCache rather than
 * in the fragment, so a rebuilt view reattaches them through setupListView. A refresh resets the
 * cached popular values and rebinds. The lifecycle callbacks forward pause, resume and destroy to
 * the AppUtils ad manager and drop view references; onDestroy also resets the cached values.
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

import com.dallerel.kannada.adapter.PopularJokeAdapter;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class PopularFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener {

	private static final int STATE_IDLE = 0;
	private static final int STATE_LOADED = 1;
	private static final int STATE_LOADING = 3;
	private ListView jokeListView;
	View progressBar;
	SwipeRefreshLayout swipeContainer;

	boolean backPressedOnce = false;

	private static final String LOG_TAG = "PopularFragment";

	private AppUtils adManager = new AppUtils();

	boolean isLoading = false;
	View rootView = null;

	/**
	 * Builds an adapter only when JokeCache holds none, so the adapter outlives this fragment's
	 * views; each teardown callback sets it back to null, and the next call here builds a fresh
	 * one over JokeCache.getJokeItemsForPopular().
	 */
	private void setupListView() {
		// Reuse the cached adapter when there is one
		if (JokeCache.getJokeAdapterForPopular() == null) {
			JokeCache.setJokeAdapterForPopular(
					new PopularJokeAdapter(
							getActivity(), R.layout.latest_jokes_list_item_for_popular,
							JokeCache.getJokeItemsForPopular())
					);
		}
		jokeListView
		.setAdapter(JokeCache.getJokeAdapterForPopular());
		
		jokeListView.setOnScrollListener(new PopularScrollListener(PopularFragment.this));
	}

	void showToast(String message) {
		try {
			// getActivity() can be null once the fragment is detached, and any failure to build or
			// show the toast is swallowed.
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		} catch (Exception ex) {
			// Ignore
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.popularjokes_fragment, container,
				false);
		/** Ads implementation */
		try {
			// The interstitial is requested only when the looked-up ad unit id is non-null and not
			// blank; any exception here is swallowed, so the list is still set up below.
			String addUnitId = AppUtils.getAddUnitId(getString(R.string.doj_veryfirstpage_interstitial_add_unit), getActivity());
			
			String msg = "addUnitId : " + addUnitId;
			
			if (addUnitId != null && !"".equals(addUnitId.trim())) {
				adManager.veryFirstPageInterstitialAd(getActivity(),
						(RelativeLayout) rootView
								.findViewById(R.id.learned_words_activity_id), addUnitId);
			}
		} catch (Exception ex) {
			// Ignore
		}
		/** Ads Implementation */
		try {
			// All view lookups and the list setup share one try, so a failure in one leaves the
			// later fields null while the inflated view is still returned.
			jokeListView = (ListView) rootView
					.findViewById(R.id.learnedWordsListView);
			progressBar = rootView.findViewById(R.id.progressBar1);

			swipeContainer = (SwipeRefreshLayout) rootView
					.findViewById(R.id.swipe_container);
			// Setup refresh listener which triggers new data loading
			swipeContainer.setOnRefreshListener(this);
			// Configure the refreshing colors
			swipeContainer.setColorScheme(android.R.color.holo_blue_bright,
					android.R.color.holo_green_light,
					android.R.color.holo_orange_light,
					android.R.color.holo_red_light);

			setupListView();
		} catch (Exception ex) {
			// Ignore
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			adManager.destroyAdView();
		} catch (Exception ex) {

		}
		jokeListView = null;
		isLoading = false;
		progressBar = null;
		swipeContainer = null;
		backPressedOnce = false;
		// Unlike onDestroyView and onDetach, this also resets the cached popular values, so the
		// next instance starts from reset values.
		JokeCache.setJokeAdapterForPopular(null);
		JokeCache.resetValuesForPopular();
		adManager = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		jokeListView = null;
		isLoading = false;
		progressBar = null;
		swipeContainer = null;
		backPressedOnce = false;
		// Only the adapter is dropped here; the items stay in JokeCache, so a recreated view
		// builds a new adapter over the same items.
		JokeCache.setJokeAdapterForPopular(null);
		rootView = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		jokeListView = null;
		isLoading = false;
		progressBar = null;
		swipeContainer = null;
		backPressedOnce = false;
		JokeCache.setJokeAdapterForPopular(null);
		rootView = null;
	}

	@Override
	public void onPause() {
		super.onPause();

		try {
			adManager.pauseAdView();
		} catch (Exception ex) {
			// Ignore
		}

	}

	@Override
	public void onRefresh() {
		// The cached values are reset before rebinding; if the cached adapter still exists,
		// setupListView reuses it instead of building a new one.
		JokeCache.resetValuesForPopular();
		isLoading = false;
		setupListView();
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			adManager.resumeAdView();
		} catch (Exception ex) {
			// Ignore
		}

		// Analytics and the key-listener setup share one try: if the application is not an
		// R15WordsGoogleAnalytics, the cast fails and the key listener below is never installed.
		try {

			// Google Analytics
			Tracker t = ((R15WordsGoogleAnalytics) getActivity()
					.getApplication())
					.getTracker(R15WordsGoogleAnalytics.TrackerName.APP_TRACKER);
			t.setScreenName(getString(R.string.popular_fragment_screen_name));
			t.send(new HitBuilders.AppViewBuilder().build());
			// Google Analytics

			View rootView1 = getView();
			// The root view must be focusable and hold focus for its OnKeyListener to receive key
			// events.
			rootView1.setFocusableInTouchMode(true);
			rootView1.requestFocus();
			rootView1.setOnKeyListener(new PopularKeyListener(
					PopularFragment.this));
		} catch (Exception ex) {
			// Ignore
		}
	}

	@Override
	public void onStart() {
		super.onStart();

	}

}

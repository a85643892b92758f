/*
 * Shows a swipe-to-refresh list of jokes whose adapter and items are held as static state in
 * JokeCache, so they outlive the fragment's views. onCreateView may start an interstitial ad, then
 * binds the list through setupJokeList, which also attaches NsfwScrollListener. A refresh resets
 * the cached values and binds the list again. Teardown clears the cached adapter, and onDestroy
 * also resets the cached values, so a new instance starts fresh. onResume reports an analytics
 * screen view and hands the Back key to NsfwKeyListener.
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

import com.dallerel.kannada.adapter.NsfwAdapter;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class NsfwFragment extends Fragment implements
		android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {

	private static final String TAG = "NsfwFragment";
	private static final int STATE_IDLE = 0;
	private static final int STATE_LOADED = 1;

	private ListView jokeListView;
	View progressBar;
	SwipeRefreshLayout swipeContainer;
	boolean backPressedOnce = false;
	private AppUtils adManager = new AppUtils();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	boolean loading = false;

	View rootView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.nsfwjokes_fragment, container,
				false);

		try {
			String addUnitId = AppUtils
					.getAddUnitId(
							this.getString(R.string.doj_veryfirstpage_interstitial_add_unit),
							getActivity());

			// The interstitial starts only when the stored ad unit id is non-null and not blank.
			if (addUnitId != null && !"".equals(addUnitId.trim())) {
				adManager.veryFirstPageInterstitialAd(
						getActivity(),
						(RelativeLayout) rootView
								.findViewById(R.id.learned_words_activity_id),
						addUnitId);
			}
		} catch (Exception e) {
		}

		try {

			jokeListView = (ListView) rootView
					.findViewById(R.id.learnedWordsListView);
			progressBar = rootView.findViewById(R.id.progressBar1);
			swipeContainer = (SwipeRefreshLayout) rootView
					.findViewById(R.id.swipe_container);

			swipeContainer.setOnRefreshListener(this);
			// Sets up to four colour resources for the refresh spinner.
			swipeContainer.setColorScheme(android.R.color.holo_blue_bright,
					android.R.color.holo_green_light,
					android.R.color.holo_orange_light,
					android.R.color.holo_red_light);

			setupJokeList();
		} catch (Exception e) {
		}
		return rootView;
	}

	int currentPage = 2;

	/**
	 * Also releases the ad view and drops adManager. Any later ad call on adManager then fails inside its
	 * catch block.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			adManager.destroyAdView();
		} catch (Exception e) {
		}

		jokeListView = null;
		loading = false;
		progressBar = null;
		swipeContainer = null;
		backPressedOnce = false;
		JokeCache.setJokeAdapterForNsfw(null);
		JokeCache.resetValuesForNsfw();
		adManager = null;

	}

	/**
	 * Clears the view references and the cached adapter but keeps JokeCache's items and values, so
	 * a recreated view gets a new adapter over the same items.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		jokeListView = null;
		loading = false;
		progressBar = null;
		swipeContainer = null;
		backPressedOnce = false;
		JokeCache.setJokeAdapterForNsfw(null);
		
	}

	@Override
	public void onDetach() {
		super.onDetach();
		jokeListView = null;
		loading = false;
		progressBar = null;
		swipeContainer = null;
		backPressedOnce = false;
		JokeCache.setJokeAdapterForNsfw(null);
	}

	/**
	 * Resets the cached values and then binds the list again. The cached adapter is not cleared
	 * here, so setupJokeList reuses it.
	 */
	@Override
	public void onRefresh() {

		JokeCache.resetValuesForNsfw();
		loading = false;
		setupJokeList();

	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			adManager.pauseAdView();
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			adManager.resumeAdView();
		} catch (Exception e) {
		}

		try{
			// Reports a screen view to the app's analytics tracker. The cast requires the host
			// application to be R15WordsGoogleAnalytics; otherwise the catch skips the rest of
			// this block.
			Tracker t = ((R15WordsGoogleAnalytics) this.getActivity().getApplication()).getTracker(R15WordsGoogleAnalytics.TrackerName.APP_TRACKER);
			t.setScreenName(this.getString(R.string.nsfw_fragment_screen_name));
			t.send(new HitBuilders.AppViewBuilder().build());

			View mRootView = getView();
			// The root view takes focus so that it receives key events, which NsfwKeyListener
			// needs to catch the back key.
			mRootView.setFocusableInTouchMode(true);
			mRootView.requestFocus();
			mRootView.setOnKeyListener(new NsfwKeyListener(NsfwFragment.this));
		} catch (Exception e) {
		}
	}

	/**
	 * Requires jokeListView to be set, so it can only run after onCreateView. The cached adapter
	 * is created only when none exists, and a new scroll listener is attached on every call.
	 */
	private void setupJokeList() {

		if (JokeCache.getJokeAdapterForNsfw() == null) {
			JokeCache.setJokeAdapterForNsfw(new NsfwAdapter(getActivity(),
					R.layout.latest_jokes_list_item_for_nsfw,
					JokeCache.getJokeItemsForNsfw()));
		}

		jokeListView.setAdapter(JokeCache.getJokeAdapterForNsfw());

		jokeListView.setOnScrollListener(new NsfwScrollListener(NsfwFragment.this));
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Shows a short toast and ignores the failure when the fragment has no activity.
	 */
	void showToast(String str) {
		try {
			Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {

		}
	}

}

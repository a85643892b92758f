/*
 * Pages through the shared random-joke list held in JokeCache, building one full-screen page per
 * joke for a ViewPager. getCount reads the cache size. instantiateItem inflates a page and, when
 * the pager nears the end of the list, asks the service for the next range and passes the reply to
 * LoadRandomJokesCallback. That callback appends to the cache and calls notifyDataSetChanged.
 * Every page shares one static click listener, and the static fields below hold the state of the
 * like click in progress; LikeClickListener4 and the like and unlike callbacks read and write
 * them, so only one like request is meant to run at a time.
 */
package com.dallerel.kannada.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerel.kannada.R;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.ImageDownloader;
import com.dallerel.kannada.util.JokeCache;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public final class RandomFullScreenAdapter extends PagerAdapter {
	private final Activity activity;
	private final static String tag = "FullScreenJokeViewAdapterForRandom";

	private static final int defaultImageRes = R.drawable.fullimage_default;
	private static final int nsfwImageRes = R.drawable.list_default_nsfw;

	// shared state of the like click currently in progress
	static boolean likeEnabled = true;
	/**
	 * Count parsed from the tapped page's like label; the like and unlike callbacks add or
	 * subtract one and write the result back into likeCountView and the cached JokeItem.
	 */
	static int likeCount = 0;
	/**
	 * Fields of the tapped joke, split from the page's hidden all-values label; index 0 is the
	 * joke id the callbacks use to find the item in the cache.
	 */
	static String[] jokeFields = null;
	/**
	 * Views of the page whose like area was last tapped, kept so the asynchronous callbacks can
	 * update that page after the request returns.
	 */
	static TextView likeCountView = null;
	static ImageView heartView = null;
	/**
	 * Set while a request for more jokes is pending. Set to false by LoadRandomJokesCallback when
	 * a reply carries exactly 10 jokes or the request fails.
	 */
	boolean loadingMore = false;

	/**
	 * The list argument is not stored; pages always read from JokeCache.
	 */
	public RandomFullScreenAdapter(Activity activity,
			ArrayList<JokeItem> jokeItems) {
		this.activity = activity;
	}

	/**
	 * Removes the view that instantiateItem returned as the page key; the cast assumes the
	 * inflated layout's root is a RelativeLayout.
	 */
	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}

	/**
	 * Any exception from the cache size lookup yields 0, which leaves the pager empty instead of
	 * failing.
	 */
	@Override
	public final int getCount() {
		int count = 0;
		try {
			count = JokeCache.getSizeForRandom();
			return count;
		} catch (Exception e) {
		}
		return count;
	}

	/**
	 * One listener instance serves all pages; it finds a page's views through the clicked view's
	 * parent, so it keeps no per-page state of its own.
	 */
	private static View.OnClickListener likeClickListener = new LikeClickListener4();
	private LayoutInflater inflater;

	@Override
	public final Object instantiateItem(ViewGroup container,
			final int position) {
		String positionInfo;
		Object loadInfo;
		positionInfo = getCount() + ":" + "in instantiateItem position:"
				+ position + ", loadingMore:" + this.loadingMore;

		// Fires when position is within the last two items and no request is pending: with 20
		// cached jokes, position 18 or 19 starts a request for the range JokeCache reports at that
		// moment.
		if (position >= -2 + getCount() && !this.loadingMore) {
			loadInfo = "user reached rear end and need to load new jokes :"
					+ position;
			// Errors while building or sending the request are swallowed, so the page is still
			// built from what is already cached.
			try {
				// fetch the next page of random jokes before the user reaches the end
				ServiceProvider.getJokeoService().readJokesForRandom(
						AppUtils.getEncIdForReadJokes(AppUtils
								.getUserId(this.activity), AppUtils
								.getLangCodeFromTextValue(AppUtils
										.getLangId(this.activity)),
								AppUtils.getEncUserId(this.activity),
								JokeCache.getJokeFromForRandom(),
								JokeCache.getJokeToForRandom(), 2, this.activity),
						new LoadRandomJokesCallback(this));
				this.loadingMore = true;

			} catch (Exception e) {

			}
		}

		if (position == 0) {
			loadInfo = "user reached front end and need to load previous jokes :"
					+ position;
		}

		this.inflater = ((LayoutInflater) this.activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE));
		final View view = this.inflater.inflate(
				R.layout.activity_load_joke_for_full_screen_joke_view_adapter,
				container, false);

		// If the position is past the cached list or a lookup fails, the catch leaves the inflated
		// page partly filled, but it is still added and returned, so the pager never receives
		// null.
		try {
			final JokeItem joke = JokeCache
					.getJokeItemsForRandom().get(position);

			TextView titleView = (TextView) view
					.findViewById(R.id.textView2); // title
			TextView likesCountView = (TextView) view
					.findViewById(R.id.textView3); // likes counts textview
			TextView dateView = (TextView) view
					.findViewById(R.id.textView4); // date textview
			TextView allValuesView = (TextView) view
					.findViewById(R.id.textView5); // all details TextView
			TextView titleTextView = (TextView) view
					.findViewById(R.id.textView6); // titleTextview
			View topSeparator = view.findViewById(R.id.view4); // top separator
			View bottomSeparator = view.findViewById(R.id.view5); // bottom separator
			ImageView imageView = ((ImageView) view
					.findViewById(R.id.jokeImage)); // joke image
			ImageView heartImageView = ((ImageView) view
					.findViewById(R.id.heartimage)); // heart imageview

			// Any points value other than "1" shows the filled heart and marks it ACTIVE; the
			// callbacks store 999 after a like and "1" after an unlike. LikeClickListener4 sends a
			// like only when the description reads NONACTIVE.
			if (!"1".equals(joke.points)) {
				heartImageView.setImageResource(R.drawable.heart_icon_active);
				heartImageView.setContentDescription("ACTIVE");
			}

			LinearLayout likesLinearLayout = (LinearLayout) view
					.findViewById(R.id.likesLinearLayout);

			likesLinearLayout.setOnClickListener(likeClickListener);

			likesCountView.setText(joke.likes);
			dateView.setText(joke.date);

			// Packs all joke fields into this label; LikeClickListener4 later splits its text to
			// recover the joke id.
			allValuesView.setText(joke.getAllStringValues());

			// extraOne "0" with a usable body and mark shows an image. If either is null or the
			// literal string "null", the title is shown as text instead. Any other extraOne shows
			// subtitle text above an image fetched from a path without the /f/ segment, or the NSFW
			// placeholder.
			if ("0".equals(joke.extraOne)) {
				if (!"null".equals(joke.body)
						&& !"null".equals(joke.mark)
						&& joke.body != null
						&& joke.mark != null) {
					((RelativeLayout.LayoutParams) topSeparator
							.getLayoutParams()).addRule(
							RelativeLayout.BELOW, imageView.getId());

					// flagThree "1" downloads the image only when the s_nsfw preference is "0";
					// otherwise a placeholder is shown and tagged NSFWIMAGE.
					if ("1".equals(joke.flagThree)) {
						if ("0".equals(AppUtils.getDataFromPref(
								this.activity, "s_nsfw"))) {
							ImageDownloader.download1(
									"http://images.example/"
											+ joke.mark + "/f/"
											+ joke.body, imageView,
									defaultImageRes,
									(ImageView) view
											.findViewById(R.id.progressBarForJokeImageDownload));
						} else {
							imageView.setImageResource(R.drawable.list_default_nsfw);
							imageView.setContentDescription("NSFWIMAGE");
						}
					} else {
						ImageDownloader.download1("http://images.example/"
								+ joke.mark + "/f/"
								+ joke.body, imageView,
								defaultImageRes,
								(ImageView) view
										.findViewById(R.id.progressBarForJokeImageDownload));
					}

					titleView.setVisibility(View.GONE);
					imageView.setVisibility(View.VISIBLE);
					titleTextView.setVisibility(View.GONE);

				} else {
					// Subtitle parse failures are ignored so the title below is still set.
					try {
						titleView.setText(Html
								.fromHtml(joke.subtitle));
					} catch (Exception e) {
					}

					titleTextView.setText(Html.fromHtml(joke.title));

					((RelativeLayout.LayoutParams) topSeparator
							.getLayoutParams()).addRule(
							RelativeLayout.BELOW, titleTextView.getId());
					imageView.setVisibility(View.GONE);
					titleTextView.setVisibility(View.VISIBLE);

				}

			} else {

				try {
					titleView.setText(Html.fromHtml(joke.subtitle));
				} catch (Exception e) {
				}

				((RelativeLayout.LayoutParams) topSeparator
						.getLayoutParams()).addRule(RelativeLayout.BELOW,
						imageView.getId());

				// flagThree "1" passes the same NSFW gate as the image branch above.
				if ("1".equals(joke.flagThree)
						&& !"0".equals(AppUtils.getDataFromPref(this.activity, "s_nsfw"))) {
					imageView.setImageResource(R.drawable.list_default_nsfw);
					imageView.setContentDescription("NSFWIMAGE");
				} else {
					ImageDownloader.download1("http://images.example/"
							+ joke.mark + "/" + joke.body,
							imageView, defaultImageRes,
							(ImageView) view
									.findViewById(R.id.progressBarForJokeImageDownload));
				}

				imageView.setVisibility(View.VISIBLE);
				titleTextView.setVisibility(View.GONE);

			}

			// These run for every layout branch, so the subtitle label ends up visible even after
			// the image branch hid it.
			titleView.setVisibility(View.VISIBLE);
			likesCountView.setVisibility(View.VISIBLE);
			dateView.setVisibility(View.VISIBLE);
			topSeparator.setVisibility(View.VISIBLE);
			bottomSeparator.setVisibility(View.VISIBLE);
			topSeparator.setVisibility(View.VISIBLE);

		} catch (Exception e) {
		}

		((ViewPager) container).addView(view);
		return view;

	}

	/**
	 * The page view itself is the key, so the match is by identity.
	 */
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == (RelativeLayout) object;
	}
}

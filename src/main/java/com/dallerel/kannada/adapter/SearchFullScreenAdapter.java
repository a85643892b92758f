/*
 * Builds full-screen ViewPager pages for search results, read from JokeCache's search list and
 * laid out much like the random adapter's pages. instantiateItem requests more results for the
 * stored query when the position is near either end, and passes the reply to SearchJokesCallback.
 * Each page gets its own SearchLikeClickListener holding this adapter. The static fields parallel
 * RandomFullScreenAdapter's like-click fields but are separate from them, and the heart always
 * receives an explicit drawable and description from points.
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
public final class SearchFullScreenAdapter extends PagerAdapter {
	
	private final String tag = "FullScreenJokeViewAdapterForSearch";
	private final static int defaultImageRes = R.drawable.fullimage_default;
	private final static int nsfwImageRes = R.drawable.list_default_nsfw;

	static boolean likeEnabled = true;
	static int likeCount = 0;
	static String[] jokeFields = null;
	static TextView likeCountView = null;
	static ImageView heartView = null;
	// set while a request for more results is pending; SearchJokesCallback clears it
	boolean loadingMore = false;
	/**
	 * Sent with every fetch; set only in the constructor, so it is fixed for the adapter's
	 * lifetime.
	 */
	private String searchQuery = null;
	Activity activity = null;

	/**
	 * The list argument is not kept; pages read JokeCache's search list.
	 */
	public SearchFullScreenAdapter(Activity activity,
			ArrayList<JokeItem> jokeItems, String searchQuery) {
		this.activity = activity;
		this.searchQuery = searchQuery;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}

	/**
	 * Any exception from the size lookup yields 0, leaving the pager empty instead of failing.
	 */
	@Override
	public final int getCount() {
		int count = 0;
		try {
			count = JokeCache.getSizeForSearch();
			return count;
		} catch (Exception e) {
		}
		return count;
	}

	private LayoutInflater inflater;

	@Override
	public final Object instantiateItem(ViewGroup container,
			final int position) {
		String positionInfo;
		Object loadInfo;
		positionInfo = getCount() + ":" + "in instantiateItem position:"
				+ position + ", loadingMore:" + this.loadingMore;

		// Fires within two of the end while no request is pending. With 30 results, position 28
		// or 29 issues a request. With 2 or fewer results, every position may.
		if (getCount() + (-2) <= position && !this.loadingMore) {
			loadInfo = "user reached rear end and need to load new jokes :"
					+ position;
			// Request errors are swallowed so the page is still built from the cache.
			try {

				String queryInfo = "Calling readJokes query:" + this.searchQuery
						+ ", jokeFrom:" + JokeCache.getJokeFromForSearch()
						+ ", jokeTo:" + JokeCache.getJokeToForSearch();

				// fetch more search results near the end of the pager
				ServiceProvider.getJokeoService().readJokesForSearchB(
						AppUtils.getEncIdForReadJokesForSearchB(
								AppUtils.getUserId(this.activity),
								AppUtils.getLangCodeFromTextValue(AppUtils
										.getLangId(this.activity)),
								AppUtils.getEncUserId(this.activity),
								JokeCache.getJokeFromForSearch(),
								JokeCache.getJokeToForSearch(), 0,
								this.searchQuery, this.activity),
						new SearchJokesCallback(this));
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

		// A position past the cached list or a failed lookup leaves the page partly filled, but it
		// is still added and returned.
		try {
			final JokeItem joke = JokeCache
					.getJokeItemsForSearch().get(position);

			TextView titleView = (TextView) view
					.findViewById(R.id.textView2); // title
			TextView likesCountView = (TextView) view
					.findViewById(R.id.textView3); // likes counts textview
			TextView dateView = (TextView) view
					.findViewById(R.id.textView4); // date textview
			TextView allValuesView = (TextView) view
					.findViewById(R.id.textView5); // all details TextView

			TextView titleTextView = (TextView) view
					.findViewById(R.id.textView6); // title textview

			View topSeparator = view.findViewById(R.id.view4); // top separator
			View bottomSeparator = view.findViewById(R.id.view5); // bottom separator

			ImageView imageView = ((ImageView) view
					.findViewById(R.id.jokeImage)); // joke image

			ImageView heartImageView = ((ImageView) view
					.findViewById(R.id.heartimage)); // heart imageview

			// points "1" shows the plain heart as NONACTIVE and anything else the active one, so
			// the description is always one of these two.
			if ("1".equals(joke.points)) {
				heartImageView.setImageResource(R.drawable.heart_icon);
				heartImageView.setContentDescription("NONACTIVE");
			} else {
				heartImageView.setImageResource(R.drawable.heart_icon_active);
				heartImageView.setContentDescription("ACTIVE");
			}

			LinearLayout likesLinearLayout = (LinearLayout) view
					.findViewById(R.id.likesLinearLayout);

			// A new listener per page, bound to this adapter rather than shared.
			likesLinearLayout
					.setOnClickListener(new SearchLikeClickListener(this));

			likesCountView.setText(joke.likes);
			dateView.setText(joke.date);

			allValuesView.setText(joke.getAllStringValues());
			// The label keeps the packed joke fields as data only, so it is hidden from view.
			allValuesView.setVisibility(View.GONE);

			// true when the joke is shown as text instead of an image
			boolean text = false;

			// The rows carry the text "null" for a missing body or mark.
			if ("0".equals(joke.extraOne)) {
				if (!"null".equals(joke.body)
						&& !"null".equals(joke.mark)) {
					((RelativeLayout.LayoutParams) topSeparator
							.getLayoutParams()).addRule(
							RelativeLayout.BELOW, imageView.getId());

					// flagThree "1" downloads only when the s_nsfw preference is "0"; otherwise a
					// placeholder tagged NSFWIMAGE is shown.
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

				} else {
					// No local try here, so a parse error ends page setup through the outer catch.
					titleView.setText(Html.fromHtml(joke.subtitle));
					titleTextView.setText(Html.fromHtml(joke.title));

					((RelativeLayout.LayoutParams) topSeparator
							.getLayoutParams()).addRule(
							RelativeLayout.BELOW, titleTextView.getId());
					text = true;

				}

			} else {

				titleView.setText(Html.fromHtml(joke.subtitle));

				((RelativeLayout.LayoutParams) topSeparator
						.getLayoutParams()).addRule(RelativeLayout.BELOW,
						imageView.getId());

				// Non-zero extraOne images pass the same NSFW gate but are fetched from a path
				// without the /f/ segment.
				if ("1".equals(joke.flagThree)) {
					if ("0".equals(AppUtils.getDataFromPref(this.activity,
							"s_nsfw"))) {
						ImageDownloader.download1("http://images.example/"
								+ joke.mark + "/"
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
							+ joke.mark + "/" + joke.body,
							imageView, defaultImageRes,
							(ImageView) view
									.findViewById(R.id.progressBarForJokeImageDownload));
				}

			}

			titleView.setVisibility(View.VISIBLE);
			likesCountView.setVisibility(View.VISIBLE);
			dateView.setVisibility(View.VISIBLE);
			topSeparator.setVisibility(View.VISIBLE);
			bottomSeparator.setVisibility(View.VISIBLE);
			topSeparator.setVisibility(View.VISIBLE);
			heartImageView.setVisibility(View.VISIBLE);

			// Visibility is decided once after all branches from text, so both image branches show
			// the image and hide the title text view.
			if (text) {
				imageView.setVisibility(View.GONE);
				titleTextView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.VISIBLE);
				titleTextView.setVisibility(View.GONE);
			}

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

/*
 * Supplies the pages of a ViewPager that shows popular jokes full screen, reading every page from
 * JokeCache's popular list rather than from the list passed to the constructor. When one of the
 * last two pages is built and no fetch is pending, it requests the next range and sets
 * loadingMore, which PopularJokesCallback clears. Each page is inflated, filled from its JokeItem
 * as a text or image joke, and wired to one shared PopularLikeClickListener. The static fields at
 * the bottom carry like state between that listener and its callbacks.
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
import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.ImageDownloader;
import com.dallerel.kannada.util.JokeCache;

import java.util.ArrayList;

public final class PopularJokePagerAdapter extends PagerAdapter {

	private static final String logTag = "FullScreenJokeViewAdapterForPopular";

	private static final int fullImageDefaultRes = R.drawable.fullimage_default;
	private static final int listDefaultNsfwRes = R.drawable.list_default_nsfw;
	private Activity activity;

	private LayoutInflater inflater;

	// set while a request for more jokes is pending; PopularJokesCallback clears it
	boolean loadingMore = false;
	
	/**
	 * These three values are passed unchanged to getEncIdForReadJokesForLanguageAndType on every
	 * page request.
	 */
	private static final int jokeType = 3;
	private static final int nsfwFlag = 0;
	private static final int tabType = 1;
	

	public PopularJokePagerAdapter(Activity activity,
			ArrayList<JokeItem> imagePaths) {
		this.activity = activity;
	}

	// lets the load callback clear the loadingMore flag
	static void clearLoadingMore(PopularJokePagerAdapter adapter) {
		adapter.loadingMore = false;
	}

	@Override
	public int getCount() {
		// Falls back to 0 pages when the cache throws.
		int temp = 0;
		try {
			temp = JokeCache
					.getSizeForPopular();
		} catch (Exception e) {
			// ignore
		}
		return temp;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == (RelativeLayout) object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		String loadingMoreLog = getCount() + ":in instantiateItem position:"
				+ position + ", loadingMore:" + loadingMore;

		// near the end of the list: fetch the next jokes, unless a request is pending
		if ((getCount() - 2 <= position) && !loadingMore) {

			String prefetchLog = "user reached rear end and need to load new jokes :"
					+ position;

			// With 20 cached jokes, building position 18 or 19 triggers the fetch; a pending
			// request blocks a second one.
			try {
				String userId = AppUtils.getUserId(activity);
				String encUserId = AppUtils.getEncUserId(activity);
				int from = JokeCache.getJokeFromForPopular();
				int to = JokeCache.getJokeToForPopular();
				
				ServiceProvider.getJokeoService().readJokesForLanguageAndType(
						AppUtils.getEncIdForReadJokesForLanguageAndType(userId, 100008, encUserId,
								from, to, tabType, jokeType, nsfwFlag,
								activity), new PopularJokesCallback(this));
				// Set only after the call is queued; if anything above throws, the flag stays
				// false and the next page built near the end tries again.
				loadingMore = true;

			} catch (Exception e) {
				// ignore
			}
		}

		if (position == 0) {
			String prefetchLog = "user reached front end and need to load previous jokes :"
					+ position;
		}

		inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		
		
		View viewLayout = inflater
				.inflate(
						R.layout.activity_load_joke_for_full_screen_joke_view_adapter,
						container, false);
		try {
			// A position past the cached list throws here; the catch leaves the inflated page
			// empty, and it is still added to the pager.
			JokeItem jokesRowItemTemp = JokeCache
					.getJokeItemsForPopular().get(position);

			TextView subTitle = (TextView) viewLayout
					.findViewById(R.id.textView2);
			TextView likes = (TextView) viewLayout.findViewById(R.id.textView3);
			TextView date = (TextView) viewLayout.findViewById(R.id.textView4);
			TextView textView5 = (TextView) viewLayout
					.findViewById(R.id.textView5);
			TextView title = (TextView) viewLayout
					.findViewById(R.id.textView6);
			View view_4 = viewLayout.findViewById(R.id.view4);
			View view_5 = viewLayout.findViewById(R.id.view5);
			ImageView jokeImage = (ImageView) viewLayout
					.findViewById(R.id.jokeImage);

			ImageView heartImage = (ImageView) viewLayout
					.findViewById(R.id.heartimage);
			
			// Any points value other than "1", such as the "999" written by PopularLikedCallback,
			// shows the active heart; the "ACTIVE" description makes the next tap send an unlike.
			if (!"1".equals(jokesRowItemTemp.points)) {
				heartImage.setImageResource(R.drawable.heart_icon_active);
				heartImage.setContentDescription("ACTIVE");
			}
			

			LinearLayout likesLL = (LinearLayout) viewLayout
					.findViewById(R.id.likesLinearLayout);

			// All pages share one listener; it finds this page's views through the tapped view's
			// parent.
			likesLL.setOnClickListener(likeClickListener);

			likes.setText(jokesRowItemTemp.likes);
			date.setText(jokesRowItemTemp.date);
			// textView5 holds the joke's joined fields; the listener splits this text with
			// JokeItem.getConcatString() and sends index 0 as the joke id.
			textView5.setText(jokesRowItemTemp.getAllStringValues());

			// With extraOne "0", a joke whose body or mark is null or the text "null" is laid out
			// as title and subtitle; otherwise it shows a downloaded image.
			if ("0".equals(jokesRowItemTemp.extraOne)) {
				if ("null".equals(jokesRowItemTemp.body)
						|| "null".equals(jokesRowItemTemp.mark)
						|| jokesRowItemTemp.body == null
						|| jokesRowItemTemp.mark == null) {

					try {
						String subtitleSS = jokesRowItemTemp.subtitle;
						subTitle.setText(Html.fromHtml(subtitleSS));
					} catch (Exception e) {
						// ignore
					}
					String titleSS = jokesRowItemTemp.title;

					title.setText(Html.fromHtml(titleSS));

					((RelativeLayout.LayoutParams) view_4.getLayoutParams())
							.addRule(RelativeLayout.BELOW, title.getId());
					jokeImage.setVisibility(View.GONE);

					title.setVisibility(View.VISIBLE);

				} else {
					((RelativeLayout.LayoutParams) view_4.getLayoutParams())
							.addRule(RelativeLayout.BELOW, jokeImage.getId());
					// A joke with flagThree "1" is downloaded only when the s_nsfw preference is
					// "0"; otherwise the list_default_nsfw drawable and the "NSFWIMAGE"
					// description are set.
					if ("1".equals(jokesRowItemTemp.flagThree)) {
						if ("0".equals(AppUtils.getDataFromPref(activity, "s_nsfw"))) {

							ImageDownloader
									.download1(
											"http://media.example/" + jokesRowItemTemp.mark
													+ "/f/"
													+ jokesRowItemTemp.body,
											jokeImage, fullImageDefaultRes,
											(ImageView) viewLayout
													.findViewById(R.id.progressBarForJokeImageDownload));

						} else {
							jokeImage.setImageResource(listDefaultNsfwRes);
							jokeImage.setContentDescription("NSFWIMAGE");
						}
					} else {
						ImageDownloader
								.download1(
										"http://media.example/" + jokesRowItemTemp.mark
												+ "/f/" + jokesRowItemTemp.body,
										jokeImage, fullImageDefaultRes,
										(ImageView) viewLayout
												.findViewById(R.id.progressBarForJokeImageDownload));
					}
					subTitle.setVisibility(View.GONE);
					jokeImage.setVisibility(View.VISIBLE);

					title.setVisibility(View.GONE);
				}
			} else {
				// Any other extraOne value shows a subtitle and an image whose path has no "/f/"
				// segment.
				try {
					String subtitleSS = jokesRowItemTemp.subtitle;
					subTitle.setText(Html.fromHtml(subtitleSS));
				} catch (Exception e) {
					// ignore
				}

				((RelativeLayout.LayoutParams) view_4.getLayoutParams())
						.addRule(RelativeLayout.BELOW, jokeImage.getId());
				ImageDownloader
						.download1(
								"http://media.example/"
										+ jokesRowItemTemp.mark + "/"
										+ jokesRowItemTemp.body, jokeImage,
								fullImageDefaultRes,
								(ImageView) viewLayout
										.findViewById(R.id.progressBarForJokeImageDownload));
				jokeImage.setVisibility(View.VISIBLE);

				title.setVisibility(View.GONE);
			}

			// This makes the subtitle visible in every layout, including the image layout that hid
			// it above.
			subTitle.setVisibility(View.VISIBLE);
			likes.setVisibility(View.VISIBLE);
			date.setVisibility(View.VISIBLE);

			view_4.setVisibility(View.VISIBLE);
			view_5.setVisibility(View.VISIBLE);

			view_4.setVisibility(View.VISIBLE);

		} catch (Exception e) {

		}

		((ViewPager) container).addView(viewLayout);

		return viewLayout;
	}

	/**
	 * Shared with PopularLikeClickListener and PopularLikedCallback: likeEnabled allows one like
	 * request at a time across all pages, and the others hold the tapped page's count, split text
	 * and views until the reply arrives.
	 */
	static boolean likeEnabled = true;
	static int likeCount = 0;
	static String[] jokeParts = null;
	static TextView likesTextView = null;
	static ImageView heartImage = null;

	private static View.OnClickListener likeClickListener = new PopularLikeClickListener();
}

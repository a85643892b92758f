/*
 * Shows the text-tab jokes held in JokeCache as ViewPager pages, one joke per page, and asks the
 * server for more jokes when the user nears the last page. Page count and items are read from
 * JokeCache on each call, so notifyDataSetChanged from the callbacks picks up new or changed
 * items. Each page's likes layout gets one shared click listener. That listener and
 * FullScreenLikeCallback pass the state of the current like request through this class's static
 * fields, so only one request can run at a time across all pages.
 */
package com.dallerel.kannada.adapter;

import android.app.Activity;
import android.content.Context;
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

import retrofit.Callback;

public final class FullScreenJokeViewAdapterForText extends PagerAdapter {

    private static final String TAG = "FullScreenJokeViewAdapterForText";
    private static final int JOKE_TYPE = 0;
    private static final int NSFW_FLAG = 0;

    /**
     * FullScreenLikeClickListener clears this flag before sending a like or unlike request, and
     * FullScreenLikeCallback sets it back on every response or failure, so taps made while a
     * request is pending are ignored.
     */
    static boolean likeEnabled = true;

    /**
     * The count, split joke text, count view and heart view are filled by the click listener from
     * the tapped page and read by the callback after the response, so they only ever describe the
     * most recent tap.
     */
    static int likeCount = 0;
    static String[] jokeTextParts = null;
    static TextView likeCountView = null;
    static ImageView heartImageView = null;

    private static final int defaultImageRes;
    private static final int nsfwImageRes;

    static {
        defaultImageRes = R.drawable.fullimage_default;
        nsfwImageRes = R.drawable.list_default_nsfw;
    }

    // set while a request for more jokes is pending; JokesListCallback clears it
    boolean loadingMore = false;
    private Activity activity;
    private LayoutInflater inflater;
    private int tabType = 2;
    /**
     * One listener serves every page; it finds the page's views through the parent of the clicked
     * view, not through fields of this adapter.
     */
    private static View.OnClickListener likesClickListener = new FullScreenLikeClickListener();

    public FullScreenJokeViewAdapterForText(Activity activity, ArrayList<JokeItem> jokeItems) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Any exception from JokeCache is reported as zero pages rather than passed to the
        // ViewPager.
        int returnSize = 0;
        try {
            returnSize = JokeCache.getSizeForText();
        } catch (Exception e) {
            returnSize = 0;
        }
        return returnSize;
    }



    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page itself as the key, so an identity check is
        // enough; the cast throws if the key is not a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        String positionInfo = getCount() + ":in instantiateItem position:" + position + ", loadingMore:" + loadingMore;
        // Prefetch starts when the page is within the last two, e.g. with 20 cached jokes
        // positions 18 and 19 trigger it; loadingMore stops a second request while one is pending.
        if ((getCount() - 2) <= position && !loadingMore) {
            String loadInfo = "user reached rear end and need to load new jokes :" + position;
            try {
                // The request range comes from JokeCache's from/to values for the text tab,
                // together with tabType, JOKE_TYPE and NSFW_FLAG.
                String encodedParams = AppUtils.getEncIdForReadJokesForLanguageAndType(AppUtils.getUserId(activity), 100008,
                        AppUtils.getEncUserId(activity), JokeCache.getJokeFromForText(), JokeCache.getJokeToForText(), this.tabType, JOKE_TYPE, NSFW_FLAG, activity);
                Callback<String> responseCallback = new JokesListCallback(this);
                ServiceProvider.getJokeoService().readJokesForLanguageAndType(encodedParams, responseCallback);
                // The flag is set only after the call returns, so if building the parameters or
                // starting the call throws, it stays false and the next page instantiation tries
                // again.
                loadingMore = true;
            } catch (Exception ex) {
            }
        }
        if (position == 0) {
            String loadInfo = "user reached front end and need to load previous jokes :" + position;
        }
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View fullScreenJokeTextView = this.inflater.inflate(R.layout.activity_load_joke_for_full_screen_joke_view_adapter, container, false);
        try {
            // An out-of-range position, or any failure while filling the page, jumps to the empty
            // catch; the page is still added but keeps the layout's defaults.
            JokeItem fullScreenJokeItem = JokeCache.getJokeItemsForText().get(position);

            TextView titleTextView = (TextView) fullScreenJokeTextView.findViewById(R.id.textView2);
            TextView numberOfLikesTextView = (TextView) fullScreenJokeTextView.findViewById(R.id.textView3);
            TextView dateTextView = (TextView) fullScreenJokeTextView.findViewById(R.id.textView4);
            TextView textTextView = (TextView) fullScreenJokeTextView.findViewById(R.id.textView5);
            TextView bodyTextView = (TextView) fullScreenJokeTextView.findViewById(R.id.textView6);
            View view4 = fullScreenJokeTextView.findViewById(R.id.view4);
            View view5 = fullScreenJokeTextView.findViewById(R.id.view5);
            ImageView jokeImageView = (ImageView) fullScreenJokeTextView.findViewById(R.id.jokeImage);
            ImageView heartImageView = (ImageView) fullScreenJokeTextView.findViewById(R.id.heartimage);

            // Any points value other than "1", including the "999" written by
            // FullScreenLikeCallback, shows the active heart; the "ACTIVE" description is what the
            // click listener reads to choose unlike over like.
            if (!"1".equals(fullScreenJokeItem.points)) {
                heartImageView.setImageResource(R.drawable.heart_icon_active);
                heartImageView.setContentDescription("ACTIVE");
            }

            LinearLayout likesLinearLayout = (LinearLayout) fullScreenJokeTextView.findViewById(R.id.likesLinearLayout);
            likesLinearLayout.setOnClickListener(likesClickListener);

            numberOfLikesTextView.setText(fullScreenJokeItem.likes);
            dateTextView.setText(fullScreenJokeItem.date);
            // FullScreenLikeClickListener splits this text with JokeItem.getConcatString() and
            // reads the joke id from part 0, so this must stay the item's joined values.
            textTextView.setText(fullScreenJokeItem.getAllStringValues());

            // When extraOne is "0", the joke is shown as an image only if body and mark are both
            // non-null and not the literal string "null"; otherwise it is shown as text. Any other
            // extraOne value always loads an image.
            if ("0".equals(fullScreenJokeItem.extraOne)) {
                if (!"null".equals(fullScreenJokeItem.body) && !"null".equals(fullScreenJokeItem.mark) && fullScreenJokeItem.body != null && fullScreenJokeItem.mark != null) {
                    RelativeLayout.LayoutParams viewLayoutParameters = (RelativeLayout.LayoutParams) view4.getLayoutParams();
                    // The separator view4 is placed below whichever content view stays visible,
                    // here the image.
                    viewLayoutParameters.addRule(RelativeLayout.BELOW, jokeImageView.getId());

                    // When flagThree is "1", the image is downloaded only if the "s_nsfw"
                    // preference is "0"; any other value, including a missing preference, shows
                    // the placeholder drawable instead.
                    if ("1".equals(fullScreenJokeItem.flagThree)) {
                        String nsfwPreference = AppUtils.getDataFromPref(activity, "s_nsfw");
                        if ("0".equals(nsfwPreference)) {
                            // This branch's image path puts "/f/" between mark and body, e.g. mark
                            // "m" and body "b.jpg" give ".../m/f/b.jpg"; the extraOne branch below
                            // leaves it out.
                            String imageURL = "http://content-server.example/" + fullScreenJokeItem.mark + "/f/" + fullScreenJokeItem.body;
                            ImageView progressBar = (ImageView) fullScreenJokeTextView.findViewById(R.id.progressBarForJokeImageDownload);
                            ImageDownloader.download1(imageURL, jokeImageView, defaultImageRes, progressBar);
                        } else {
                            jokeImageView.setImageResource(nsfwImageRes);
                            jokeImageView.setContentDescription("NSFWIMAGE");
                        }
                    } else {
                        String imageURL = "http://content-server.example/" + fullScreenJokeItem.mark + "/f/" + fullScreenJokeItem.body;
                        ImageView progressBar = (ImageView) fullScreenJokeTextView.findViewById(R.id.progressBarForJokeImageDownload);
                        ImageDownloader.download1(imageURL, jokeImageView, defaultImageRes, progressBar);
                    }

                    titleTextView.setVisibility(View.GONE);
                    bodyTextView.setVisibility(View.GONE);
                    jokeImageView.setVisibility(View.VISIBLE);

                } else {
                    //no usable image: show the text in bodyTextView
                    try {
                        // A subtitle that fails to parse is skipped so the body text is still set.
                        titleTextView.setText(Html.fromHtml(fullScreenJokeItem.subtitle));
                    } catch (Exception ex) {
                    }
                    bodyTextView.setText(Html.fromHtml(fullScreenJokeItem.title));
                    RelativeLayout.LayoutParams viewLayoutParameters = (RelativeLayout.LayoutParams) view4.getLayoutParams();
                    viewLayoutParameters.addRule(RelativeLayout.BELOW, bodyTextView.getId());
                    jokeImageView.setVisibility(View.GONE);
                    bodyTextView.setVisibility(View.VISIBLE);
                }
            } else {
                //code for setting IMAGE in place of jokeImageView
                try {
                    titleTextView.setText(Html.fromHtml(fullScreenJokeItem.subtitle));
                } catch (Exception ex) {
                }
                RelativeLayout.LayoutParams viewLayoutParameters = (RelativeLayout.LayoutParams) view4.getLayoutParams();
                viewLayoutParameters.addRule(RelativeLayout.BELOW, jokeImageView.getId());
                // Built as base + mark + "/" + body, so mark "m" and body "b.jpg" give
                // ".../m/b.jpg".
                String imageURL = "http://content-server.example/" + fullScreenJokeItem.mark + "/" + fullScreenJokeItem.body;
                ImageView progressBar = (ImageView) fullScreenJokeTextView.findViewById(R.id.progressBarForJokeImageDownload);
                ImageDownloader.download1(imageURL, jokeImageView, defaultImageRes, progressBar);
                jokeImageView.setVisibility(View.VISIBLE);
                bodyTextView.setVisibility(View.GONE);
            }


            // These run for every branch, so the title view ends up visible even where a branch
            // above hid it.
            titleTextView.setVisibility(View.VISIBLE);
            numberOfLikesTextView.setVisibility(View.VISIBLE);
            dateTextView.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
        } catch (Exception ex) {

        }
        ((ViewPager) container).addView(fullScreenJokeTextView);
        return fullScreenJokeTextView;
    }

    /**
     * Removes the same view that instantiateItem added and returned as the key.
     */
    @Override
    public final void destroyItem(ViewGroup collection, int position, Object view) {
        ((ViewPager) collection).removeView((RelativeLayout) view);
    }
}

/*
 * Shows the user's favourite jokes as full-screen pages, reading each page from JokeCache's
 * favourites list. When a page within two of the end is built and no fetch is pending,
 * instantiateItem asks the service for more liked jokes and sets loadingMore.
 * FavoritesJokesLoadCallback then appends the results to JokeCache and notifies the pager. Each
 * page shows either a downloaded image or HTML text depending on the joke's fields, with a heart
 * icon for like state and a click listener on the likes row. Pages are matched by identity and
 * cast to RelativeLayout, so the inflated layout's root must be a RelativeLayout.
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

public final class FavoritesJokePagerAdapter
  extends PagerAdapter
{
  private static final int DEFAULT_JOKE_IMAGE = R.drawable.fullimage_default;
  private static final int NSFW_PLACEHOLDER_IMAGE = R.drawable.list_default_nsfw;
  /**
   * These like-state fields are static, so every instance of this adapter shares one copy.
   */
  static boolean likeEnabled = true;
  static int likeCount = 0;
  static String[] jokeFields = null;
  static TextView likeCountView = null;
  static ImageView heartImageView = null;
  private LayoutInflater inflater = null;
  private final String pageName = "FullScreenJokeViewAdapterForFavorites";
  // set while a request for more favourites is pending; FavoritesJokesLoadCallback clears it
  boolean loadingMore = false;
  Activity activity = null;
  
  public FavoritesJokePagerAdapter(Activity activity, ArrayList<JokeItem> jokes)
  {
    this.activity = activity;
  }
  
  /**
   * Removes the page view that instantiateItem returned; the cast relies on the page root being a
   * RelativeLayout.
   */
  @Override
  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    ((ViewPager)container).removeView((RelativeLayout)object);
  }
  
  @Override
  public final int getCount()
  {
    // Any exception from the cache reports zero pages, so the pager shows nothing instead of
    // failing.
    int count = 0;
    try
    {
      count = JokeCache.getSizeForFavorites();
    }
    catch (Exception e) {}
    return count;
  }
  
  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
    new StringBuilder(String.valueOf(getCount())).append(":in instantiateItem position:").append(position).append(", loadingMore:").append(this.loadingMore).toString();
    // Example: with 10 cached jokes, building position 8 or 9 triggers a fetch because 10 - 2 = 8.
    // loadingMore blocks a second request until the callback clears it. With zero or one cached
    // jokes, position 0 also triggers.
    if (getCount() - 2 <= position && !this.loadingMore)
    {
      String logMessage = "user reached rear end and need to load new jokes :" + position;
      try
      {
        // The user, the language code derived from the stored language id, and JokeCache's from/to
        // markers for favourites are packed by AppUtils into the request.
        ServiceProvider.getJokeoService().readJokesLikedByUser(AppUtils.getEncIdForUserLikedJokes(AppUtils.getUserId(this.activity), AppUtils.getLangCodeFromTextValue(AppUtils.getLangId(this.activity)), AppUtils.getEncUserId(this.activity), JokeCache.getJokeFromForFavorites(), JokeCache.getJokeToForFavorites(), 0, this.activity), new FavoritesJokesLoadCallback(this));
        // The flag is set only after the call is issued, so if the call throws it stays false and
        // the next page build tries again.
        this.loadingMore = true;
      }
      catch (Exception e) {}
    }
    if (position == 0)
    {
      String logMessage = "user reached front end and need to load previous jokes :" + position;
    }
    this.inflater = ((LayoutInflater)this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE));
    View pageView = this.inflater.inflate(R.layout.activity_load_joke_for_full_screen_joke_view_adapter, container, false);
    try
    {
      // A position outside the cached list throws here and is swallowed, leaving the inflated
      // layout unbound but still added to the pager.
      JokeItem joke = JokeCache.getJokeItemsForFavorites().get(position);
      TextView captionView = (TextView)pageView.findViewById(R.id.textView2);
      TextView primaryInfoView = (TextView)pageView.findViewById(R.id.textView3);
      TextView secondaryInfoView = (TextView)pageView.findViewById(R.id.textView4);
      TextView detailTextView = (TextView)pageView.findViewById(R.id.textView5);
      ((TextView)pageView.findViewById(R.id.pageNameTextView)).setText("FullScreenJokeViewAdapterForFavorites");
      TextView bodyView = (TextView)pageView.findViewById(R.id.textView6);
      View dividerView = pageView.findViewById(R.id.view4);
      View secondDividerView = pageView.findViewById(R.id.view5);
      ImageView jokeImage = (ImageView)pageView.findViewById(R.id.jokeImage);
      ImageView heartImage = (ImageView)pageView.findViewById(R.id.heartimage);
      // points "1" shows the inactive heart and any other value the active one; the content
      // description records the shown state as NONACTIVE or ACTIVE text.
      if ("1".equals(joke.points))
      {
        heartImage.setImageResource(R.drawable.heart_icon);
        heartImage.setContentDescription("NONACTIVE");
      }
      else
      {
        heartImage.setImageResource(R.drawable.heart_icon_active);
        heartImage.setContentDescription("ACTIVE");
      }
      ((LinearLayout)pageView.findViewById(R.id.likesLinearLayout)).setOnClickListener(new LikeClickListener(this));
      primaryInfoView.setText(joke.likes);
      secondaryInfoView.setText(joke.date);
      // The joke's joined string values go into a detail view that is hidden straight away, so
      // they sit on the page without being displayed.
      detailTextView.setText(joke.getAllStringValues());
      detailTextView.setVisibility(View.GONE);
      // 1 when the joke has no image and its body text is shown instead
      int textOnly;
      // With extraOne "0", an image is shown when neither body nor mark is the literal text
      // "null", otherwise the HTML title and subtitle are shown. Any other extraOne always loads
      // an image whose path has no "/f/" segment.
      if ("0".equals(joke.extraOne))
      {
        if (!"null".equals(joke.body) && !"null".equals(joke.mark))
        {
          ((RelativeLayout.LayoutParams)dividerView.getLayoutParams()).addRule(RelativeLayout.BELOW, jokeImage.getId());
          // flagThree "1" marks an NSFW image: it is downloaded only when the preference allows
          // it, otherwise a placeholder is shown and tagged NSFWIMAGE.
          if ("1".equals(joke.flagThree))
          {
            // NSFW images are only downloaded when the s_nsfw preference is "0"
            if ("0".equals(AppUtils.getDataFromPref(this.activity, "s_nsfw")))
            {
              ImageDownloader.download1("http://media.example/" + joke.mark + "/f/" + joke.body, jokeImage, R.drawable.fullimage_default, (ImageView)pageView.findViewById(R.id.progressBarForJokeImageDownload));
            }
            else
            {
              jokeImage.setImageResource(R.drawable.list_default_nsfw);
              jokeImage.setContentDescription("NSFWIMAGE");
            }
          }
          else
          {
            ImageDownloader.download1("http://media.example/" + joke.mark + "/f/" + joke.body, jokeImage, R.drawable.fullimage_default, (ImageView)pageView.findViewById(R.id.progressBarForJokeImageDownload));
          }
          captionView.setVisibility(View.GONE);
          textOnly = 0;
        }
        else
        {
          bodyView.setText(Html.fromHtml(joke.title));
          captionView.setText(Html.fromHtml(joke.subtitle));
          ((RelativeLayout.LayoutParams)dividerView.getLayoutParams()).addRule(RelativeLayout.BELOW, bodyView.getId());
          textOnly = 1;
        }
      }
      else
      {
        captionView.setText(Html.fromHtml(joke.subtitle));
        ((RelativeLayout.LayoutParams)dividerView.getLayoutParams()).addRule(RelativeLayout.BELOW, jokeImage.getId());
        ImageDownloader.download1("http://media.example/" + joke.mark + "/" + joke.body, jokeImage, R.drawable.fullimage_default, (ImageView)pageView.findViewById(R.id.progressBarForJokeImageDownload));
        textOnly = 0;
      }
      // These visibility settings apply to every joke type; only the image and body views differ,
      // chosen by textOnly below.
      captionView.setVisibility(View.VISIBLE);
      primaryInfoView.setVisibility(View.VISIBLE);
      secondaryInfoView.setVisibility(View.VISIBLE);
      dividerView.setVisibility(View.VISIBLE);
      secondDividerView.setVisibility(View.VISIBLE);
      dividerView.setVisibility(View.VISIBLE);
      heartImage.setVisibility(View.VISIBLE);
      // Example: a text joke with extraOne "0" and body "null" has textOnly 1, so the image is
      // removed and the HTML body is shown.
      if (textOnly != 0)
      {
        jokeImage.setVisibility(View.GONE);
        bodyView.setVisibility(View.VISIBLE);
      }
      else
      {
        jokeImage.setVisibility(View.VISIBLE);
        bodyView.setVisibility(View.GONE);
      }
    }
    catch (Exception e) {}
    ((ViewPager)container).addView(pageView);
    // The page was added to the container even if binding threw, so every position gets a view.
    return pageView;
  }
  
  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    // The key object returned by instantiateItem is the page view itself, so a plain identity
    // check matches them.
    return view == (RelativeLayout)object;
  }
}

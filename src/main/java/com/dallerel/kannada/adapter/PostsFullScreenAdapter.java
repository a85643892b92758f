/*
 * Shows the user's posted jokes full screen, one freshly inflated view per joke read from the
 * shared joke cache. Each page shows either title and subtitle text or a downloaded image, a heart
 * showing the like state, the like count and date, and a hidden text view holding the joke's
 * string values. Building a page near the end of the list, while no request is pending, sends a
 * request for more posts; its reply, through PostsJokesCallback, appends to the cache and
 * refreshes this adapter. The static like fields are shared with LikeClickListener3 and its two
 * callbacks, and they describe the single like request in flight.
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

public final class PostsFullScreenAdapter extends  PagerAdapter{
    
    static private final int defaultImageRes = R.drawable.fullimage_default;
    static private final int nsfwImageRes = R.drawable.list_default_nsfw;
    
  /**
   * Gate shared by all pages. The click listener clears it before sending a like or unlike, and
   * the callbacks set it back, so taps are ignored while a request is pending.
   */
  static boolean likeEnabled = true;
  /**
   * Read from the tapped page's count text when the request is sent, then changed by one when the
   * reply arrives.
   */
  static int likeCount = 0;
  /**
   * The hidden text split on JokeItem's concat string. Element 0 is the joke id, used in the
   * request and to find the cached item.
   */
  static String textArray[] = null;
  
  /**
   * Views of the page whose heart was tapped last, kept so the reply can update that page.
   */
  static TextView likesText = null;
  static ImageView heartImage = null;
  
  private final String tag = "FullScreenJokeViewAdapterForLatest";
    
  Activity activity;
  
  /**
   * Set when a request for more posts is sent, so no other is sent while it is pending. Cleared
   * by PostsJokesCallback when a reply holds exactly 10 jokes or the request fails.
   */
  boolean loadingMore = false;
  private LayoutInflater layoutInflater;
  
  
  /**
   * The list argument is not kept; pages are read from JokeCache's posts list instead.
   */
  public PostsFullScreenAdapter(final Activity activity, final ArrayList<JokeItem> allJokesList) {

      this.activity = activity;
      
  }  
  
  /**
   * The layout's root must be a RelativeLayout for this cast, and the one in isViewFromObject, to
   * succeed.
   */
  @Override
  public void destroyItem(final ViewGroup viewGroup, final int position, final Object object) {

      ((ViewPager) viewGroup).removeView((RelativeLayout) object);

  }
  
  /**
   * The page count is the size of the cached posts list; any exception while reading it gives 0
   * pages.
   */
  @Override
  public int getCount() {
      
      int sizeForPosts = 0;
      
      try
        {
            sizeForPosts = JokeCache.getSizeForPosts();
        }
        catch(Exception ex)
        {
            sizeForPosts = 0;
        }
        return sizeForPosts;
  }
  
  

  @Override
  public Object instantiateItem(final ViewGroup viewGroup, final int position) {
      new StringBuilder(String.valueOf(getCount())).append(":in instantiateItem position:").append(position).append(", loadingMore:").append(loadingMore).toString();
      
      // Requests more posts when the position is within 2 of the end and no request is pending.
      // With 20 cached posts, positions 18–19 trigger a request; with 2 or fewer, every position
      // does. The request uses the cache's from and to values.
      if(getCount()-2 <= position && !loadingMore)
        {
            String debugStringOne = "user reached rear end and need to load new jokes :"+position;

            try
            {
                int readFlag = 0;
                // Any exception while building or sending the request is swallowed, and the page
                // is still built.
                ServiceProvider.getJokeoService().readJokesPostedByUser(AppUtils.getEncIdForJokesPostedByUser( AppUtils.getUserId(activity), AppUtils.getLangCodeFromTextValue(AppUtils.getLangId(activity)),  AppUtils.getEncUserId(activity),JokeCache.getJokeFromForPosts(), JokeCache.getJokeToForPosts(), readFlag, activity), new PostsJokesCallback(this));   
                loadingMore = true;
            }
            catch(Exception ex)
            {
                
            }
            
            
        }
        
       if(position == 0)
       {
           String debugStringTwo = "user reached front end and need to load previous jokes :"+position;
           
       }
      
      // A new view is inflated for every page; views removed in destroyItem are not reused.
      layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
      
      View itemView = layoutInflater.inflate(R.layout.activity_load_joke_for_full_screen_joke_view_adapter, viewGroup, false);
     
      try
      {
          // If the position is past the cached list, this throws. The catch below then leaves the
          // page as inflated from the layout, but it is still added to the pager.
          JokeItem joke = JokeCache.getJokeItemsForPosts().get(position);
          
          TextView shareTextView = (TextView) itemView.findViewById(R.id.textView2);
          TextView numberOfLikesTextView = (TextView) itemView.findViewById(R.id.textView3);
          TextView dateTextView = (TextView) itemView.findViewById(R.id.textView4);
          TextView textTextView = (TextView) itemView.findViewById(R.id.textView5);
          TextView titleTextView = (TextView) itemView.findViewById(R.id.textView6);
          
          
          View viewLineBelowShare = itemView.findViewById(R.id.view4);
          View viewLineBelowTitle = itemView.findViewById(R.id.view5);
          
          
          // These params are changed in place below so the separator sits under either the title
          // or the image.
          RelativeLayout.LayoutParams layoutParamsOfViewLineBelowShare = (RelativeLayout.LayoutParams)viewLineBelowShare.getLayoutParams();
          
          
          ImageView imageView = (ImageView) itemView.findViewById(R.id.jokeImage);
          
          ImageView heartImageHere = (ImageView) itemView.findViewById(R.id.heartimage);
          
          // A points value of "1" means not liked and shows the plain heart; any other value, such
          // as the "999" set by LikeCallback3, shows the active heart. The content description
          // records this state, and LikeClickListener3 reads it to choose between like and unlike.
          if("1".equals(joke.points))
          {
            heartImageHere.setImageResource(R.drawable.heart_icon);
            heartImageHere.setContentDescription("NONACTIVE");
          }
          else
          {
              heartImageHere.setImageResource(R.drawable.heart_icon_active);
              heartImageHere.setContentDescription("ACTIVE");
        }
          
          
          LinearLayout likesLinearLayout = (LinearLayout)itemView.findViewById(R.id.likesLinearLayout);
          // Each page gets its own listener, but all of them share the adapter's static like
          // fields.
          likesLinearLayout.setOnClickListener(new LikeClickListener3(this));
          
          
          
          numberOfLikesTextView.setText(joke.likes);
          dateTextView.setText(joke.date);

          /**
           * The text is hidden from the UI. It holds the joke id that is read when the user
           * likes or unlikes.
           */
          textTextView.setText(joke.getAllStringValues());
          textTextView.setVisibility(View.GONE);

          /**
           * Display either the image or the title text
           */
          boolean showText = false;
          // An extraOne of "0" chooses text or image: a missing body or mark shows subtitle and
          // title as text, otherwise the image is fetched from the mark/f/body path. Any other
          // extraOne shows the subtitle and fetches the image from mark/body, without the f
          // segment.
          if("0".equals(joke.extraOne)){

              if(("null".equals(joke.body))||("null".equals(joke.mark))){
                  shareTextView.setText(Html.fromHtml(joke.subtitle));
                  titleTextView.setText(Html.fromHtml(joke.title));
                  
                  layoutParamsOfViewLineBelowShare.addRule(RelativeLayout.BELOW, titleTextView.getId());
         
                  showText = true;
              }
              else
              {
                  layoutParamsOfViewLineBelowShare.addRule(RelativeLayout.BELOW, imageView.getId());

                  if("1".equals(joke.flagThree))
                  {
                  ImageDownloader.download1("http://media.example/"+joke.mark+"/f/"+joke.body, imageView, R.drawable.fullimage_default,(ImageView)itemView.findViewById(R.id.progressBarForJokeImageDownload) );  
                  }
                  else
                  {
                      ImageDownloader.download1("http://media.example/"+joke.mark+"/f/"+joke.body, imageView, R.drawable.fullimage_default,(ImageView)itemView.findViewById(R.id.progressBarForJokeImageDownload) );
                  }
                  
                  shareTextView.setVisibility(View.GONE);
              }
          }
          else
          {
              shareTextView.setText(Html.fromHtml(joke.subtitle));
              
              layoutParamsOfViewLineBelowShare.addRule(RelativeLayout.BELOW, imageView.getId());

              if("1".equals(joke.flagThree))
              {
                  ImageDownloader.download1("http://media.example/"+joke.mark+"/"+joke.body, imageView, R.drawable.fullimage_default,(ImageView)itemView.findViewById(R.id.progressBarForJokeImageDownload) );  
              }
              else
              {
                  ImageDownloader.download1("http://media.example/"+joke.mark+"/"+joke.body, imageView, R.drawable.fullimage_default,(ImageView)itemView.findViewById(R.id.progressBarForJokeImageDownload) );
              }
            
          }
        
          shareTextView.setVisibility(View.VISIBLE);
          numberOfLikesTextView.setVisibility(View.VISIBLE);
          dateTextView.setVisibility(View.VISIBLE);

          viewLineBelowShare.setVisibility(View.VISIBLE);
          viewLineBelowTitle.setVisibility(View.VISIBLE);

          viewLineBelowShare.setVisibility(View.VISIBLE);
          heartImageHere.setVisibility(View.VISIBLE);
          
          // showText is true only in the text branch; in every other case the image is shown and
          // the title hidden.
          if (showText) {
              
              imageView.setVisibility(View.GONE);
              titleTextView.setVisibility(View.VISIBLE);
          }
          else
          {
              imageView.setVisibility(View.VISIBLE);
              titleTextView.setVisibility(View.GONE);
          }

      }
      catch(Exception ex)
      {
      }
         
      
      ((ViewPager) viewGroup).addView(itemView);

      return itemView;
      
  }
  
  @Override
  public boolean isViewFromObject(final View view, final Object object) {
      // Matches by identity, because instantiateItem returns the page view itself as its key
      // object.
      return view == ((RelativeLayout) object);
  }
  
  
    
}

/*
 * Feeds a ViewPager with full-screen joke pages taken from the nsfw list in JokeCache, inflating
 * one shared layout per page and choosing text, an /f/ image or a plain image from the item's
 * fields. When a page within two of the end is built and no load is pending, instantiateItem sends
 * a request for more jokes with an NsfwJokesLoadCallback holding this adapter and sets
 * loadingMore, which the adapter never clears itself. Every page's likes area gets one shared
 * NsfwLikeClickListener, and the static like fields below are this adapter's own, separate from
 * those of the latest-jokes adapter.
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
import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.ImageDownloader;
import com.dallerel.kannada.util.JokeCache;

import java.util.ArrayList;

/**
 * Page count and contents come only from JokeCache, never from a list held by the adapter.
 */
public final class NsfwFullScreenAdapter extends PagerAdapter {

    // Declare Variables
	private static final int nsfwFlag = 1;
	/**
	 * jokeType 0 and nsfwFlag 1 go into the request built in instantiateItem, where the
	 * latest-jokes adapter sends 2 and 0.
	 */
	private static final int jokeType = 0;
	private static final String tag = "FullScreenJokeViewAdapterForNsfw";
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * defaultImageRes is the placeholder handed to ImageDownloader.download1, while nsfwImageRes
     * is set directly when a flagged image is held back.
     */
    private static final int defaultImageRes = R.drawable.fullimage_default; 
    private static final int nsfwImageRes = R.drawable.list_default_nsfw;
    //set while a request for more jokes is pending; NsfwJokesLoadCallback clears it.
    boolean loadingMore = false;
    /**
     * Unlike the other constants this is a per-instance field, but it is only read, as the tab
     * value of the load request.
     */
    private int tabType = 2;
    
    /**
	 * handle like, unlike request
	 */
	//whether a like or unlike request may be sent.
	static boolean requestAllowed = true;
	//number of likes
	static int likeCount = 0;
	//parts of the tapped joke's text.
	static String[] currentJokeParts = null;
	//view showing like count.
	static TextView likeCountView = null;
	//heart image.
	static ImageView heartImageView = null;
	//click listener.
	private static View.OnClickListener likeClickListener = new NsfwLikeClickListener();
    
    //pass a reference to the activity.
    public NsfwFullScreenAdapter(final Activity aActivity, final ArrayList<JokeItem> listData) {
    	// The list argument is not stored, so getCount and instantiateItem follow whatever
    	// JokeCache holds at the time.
    	this.activity = aActivity;
    }

    @Override
    public int getCount() {
    	// Stays 0 if JokeCache throws, so the pager shows no pages instead of failing.
    	int count = 0;
    	try {
    		count = JokeCache.getSizeForNsfw();
    	}
    	catch(Exception e) {
    		
    	}
    	return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast expects the page object to be the RelativeLayout root that instantiateItem
        // returns, as destroyItem does too.
        return view == ((RelativeLayout) object);
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

    	//loading more jokes when user is approaching end
    	new StringBuilder(getCount()+":").append("in instantiateItem position:").append(position).append(", loadingMore:").append(loadingMore);
    	// With 10 cached jokes, building position 8 or 9 starts a load because 10 - 2 = 8; with an
    	// empty cache every position qualifies, and loadingMore blocks a second request while one
    	// is pending.
    	if((getCount() - 2) <= position && !loadingMore) {
    		String rearEndMessage = "user reached rear end and need to load new jokes :"+position;
    		try {
    			// The request carries the nsfw list's from and to values from JokeCache, so the
    			// server range follows what the cache has already loaded.
    			ServiceProvider.getJokeoService().readJokesForLanguageAndType(AppUtils.getEncIdForReadJokesForLanguageAndType(AppUtils.getUserId(activity), 100008, AppUtils.getEncUserId(activity), JokeCache.getJokeFromForNsfw(), JokeCache.getJokeToForNsfw(),tabType, jokeType,nsfwFlag, activity),new NsfwJokesLoadCallback(this));
    			// Set only after the call returns without throwing; if it throws, the flag stays
    			// false and the next page build tries again.
    			loadingMore = true;
	    	}
	    	catch(Exception e) {
	    		//errors are not shown here
	    	}
    	}
    	// At position 0 only a message is built; no earlier jokes are requested.
    	if(position == 0) {
    		String frontEndMessage = "user reached front end and need to load previous jokes :"+position;
    	}
    	
    	
        // Declare Variables
        TextView subtitle;
        TextView userLiked;
        TextView dateAndTime;
        ImageView heart;
        TextView details;
        TextView title;
        ImageView jokeImage;
        View view4;
        View view5;
        LinearLayout likesLinearLayout;

 
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the view is added to the pager by hand just before it is
        // returned.
        View itemView = inflater.inflate(R.layout.activity_load_joke_for_full_screen_joke_view_adapter, container,
                false);
        
       // Any failure while filling the page is swallowed, so the page is still added, possibly
       // blank or half filled, for example when position is past the cache size.
       try {
           JokeItem jokesRowItem = JokeCache.getJokeItemsForNsfw().get(position);

            /*
             * Get All Views.
             */
            title = (TextView) itemView.findViewById(R.id.textView2);
            userLiked = (TextView) itemView.findViewById(R.id.textView3);
            dateAndTime = (TextView) itemView.findViewById(R.id.textView4);
            details = (TextView) itemView.findViewById(R.id.textView5);
            subtitle = (TextView) itemView.findViewById(R.id.textView6);
            view4 = itemView.findViewById(R.id.view4);
            view5 = itemView.findViewById(R.id.view5);
            jokeImage = (ImageView)itemView.findViewById(R.id.jokeImage);
            heart = (ImageView)itemView.findViewById(R.id.heartimage);
            // Any points value other than "1" shows the filled heart and sets contentDescription
            // "ACTIVE".
            if(!"1".equals(jokesRowItem.points)) {
           		heart.setImageResource(R.drawable.heart_icon_active);
           		heart.setContentDescription("ACTIVE");
            }
            likesLinearLayout = (LinearLayout)itemView.findViewById(R.id.likesLinearLayout);
            // One static listener instance serves every page built by any instance of this
            // adapter.
            likesLinearLayout.setOnClickListener(likeClickListener);
            
            
            
            userLiked.setText(jokesRowItem.likes);
            dateAndTime.setText(jokesRowItem.date);
             // The full value string goes into the details view as the joke's raw data.
             details.setText(jokesRowItem.getAllStringValues());
            
            //extraOne "0": text, or an image under the /f/ path
             if("0".equals(jokesRowItem.extraOne) ) {
            	 
            	
            	 // A missing body or mark, either a real null or the string "null", means there is
            	 // no image to build a URL from, so the text layout is used.
            	 if("null".equals(jokesRowItem.body) || "null".equals(jokesRowItem.mark) || null == jokesRowItem.body || null == jokesRowItem.mark) {
            		
                	 //text only
                	 try {
                    	 // A failure here is ignored so the rest of the text page still fills in.
                    	 title.setText(Html.fromHtml(jokesRowItem.subtitle));
                     }
                     catch(Exception e) {
                     }
                	 subtitle.setText(Html.fromHtml(jokesRowItem.title));
                	 
                	 ((RelativeLayout.LayoutParams)view4.getLayoutParams()).addRule(RelativeLayout.BELOW,subtitle.getId());
                	 jokeImage.setVisibility(View.GONE);
                	 subtitle.setVisibility(View.VISIBLE);
                 }
                 else {
                	 // image only
                	 ((RelativeLayout.LayoutParams)view4.getLayoutParams()).addRule(RelativeLayout.BELOW,jokeImage.getId());
                 	 // flagThree "1" marks an image that is downloaded only when the s_nsfw
                 	 // preference is "0"; any other preference value shows the placeholder.
                 	 if("1".equals(jokesRowItem.flagThree)) {
                		
                 		 //nsfw image is loaded only when the nsfw preference is "0"
                 		 if("0".equals(AppUtils.getDataFromPref(activity, "s_nsfw"))) {

                 			String nsfwImageUrl = "http://media.example/"+jokesRowItem.mark+"/f/"+jokesRowItem.body;
	                 		ImageDownloader.download1(nsfwImageUrl, jokeImage,defaultImageRes,(ImageView)itemView.findViewById(R.id.progressBarForJokeImageDownload));
                 		 }
                 		 else {
                 			jokeImage.setImageResource(nsfwImageRes);
                 			// Tags the view so the held-back placeholder can be told apart from a
                 			// downloaded image.
                 			jokeImage.setContentDescription("NSFWIMAGE");
                 		 }
                 	 }
		             else {
		            	 String nsfwImageUrl = "http://media.example/"+jokesRowItem.mark+"/f/"+jokesRowItem.body;
			             ImageDownloader.download1(nsfwImageUrl, jokeImage,defaultImageRes,(ImageView)itemView.findViewById(R.id.progressBarForJokeImageDownload));
		             }
                		 
                	
                	 // The title hidden here is made visible again further down, since those lines
                	 // run for every branch.
                	 title.setVisibility(View.GONE);
                	 jokeImage.setVisibility(View.VISIBLE);
                	 subtitle.setVisibility(View.GONE);
                	 
                 }
               
             }
             else {
            	 try {
            		 title.setText(Html.fromHtml(jokesRowItem.subtitle));
                 }
                 catch(Exception e) {
                 	
                 }
        		String nsfwImageUrl = "http://media.example/"+jokesRowItem.mark+"/"+jokesRowItem.body;
        		((RelativeLayout.LayoutParams)view4.getLayoutParams()).addRule(RelativeLayout.BELOW,jokeImage.getId());
            	ImageDownloader.download1(nsfwImageUrl, jokeImage,defaultImageRes,(ImageView)itemView.findViewById(R.id.progressBarForJokeImageDownload));
            	jokeImage.setVisibility(View.VISIBLE);
            	subtitle.setVisibility(View.GONE);
             }
             
              // Runs after every branch, so the title always ends visible on a page filled without
              // error.
              title.setVisibility(View.VISIBLE);
              userLiked.setVisibility(View.VISIBLE);
              dateAndTime.setVisibility(View.VISIBLE);
              view4.setVisibility(View.VISIBLE);
              view5.setVisibility(View.VISIBLE);
              view4.setVisibility(View.VISIBLE);
              
              
              
        } catch(Exception e) {
        }
   

          // Add the item view to the ViewPager
          ((ViewPager) container).addView(itemView);
 
          // The returned root is the key the pager passes back to isViewFromObject and
          // destroyItem.
          return itemView;
    }
 
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the item view from the ViewPager
        ((ViewPager) container).removeView((RelativeLayout) object);
 
    }
}

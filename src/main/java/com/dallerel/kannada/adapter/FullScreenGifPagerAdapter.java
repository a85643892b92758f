/*
 * Shows GIF jokes from JokeCache as full-screen ViewPager pages, one inflated layout per position,
 * filled as a text joke or an image joke. When a page within two of the end is built, it asks the
 * joke service for the next range of jokes. loadingMore keeps that from being sent twice. Its
 * static fields hold the count view, heart image, parsed count and split joke fields of the last
 * clicked page. GifLikeClickListener writes them and the like and unlike callbacks read them.
 * clickEnabled keeps a second tap from starting a request while one is pending.
 */
package com.dallerel.kannada.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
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

public final class FullScreenGifPagerAdapter extends PagerAdapter {

    private static final int FULL_IMAGE_PLACEHOLDER_RES = R.drawable.fullimage_default;
	private static final int NSFW_PLACEHOLDER_RES = R.drawable.list_default_nsfw;

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * These four statics describe the page whose likes area was tapped last. Each accepted tap
     * overwrites them, so a response callback updates whichever page that was.
     */
    static TextView likesTextView=null;
    static ImageView heartImage=null;
    /**
     * GifLikeClickListener clears this just before it sends a request. Either response callback,
     * or the listener's own catch, sets it back. While it is false, taps on any page do nothing.
     */
    static boolean clickEnabled=true;
    private static final String logTag="FullScreenJokeViewAdapterForGif";
    private static final int NSFW_FLAG = 0;
    // set while a request for more jokes is pending; GifJokesCallback clears it
    boolean loadingMore = false;
    /**
     * jokeType, tabType and NSFW_FLAG go unchanged into every load-more request.
     */
    private static int jokeType=1;
    private int tabType=2;
    static int likeCount=0;
    static String[] jokeFields=null;
    
	/**
	 * The passed list is not stored; every page reads JokeCache's GIF list, so that list must be
	 * filled before the pager asks for pages.
	 */
	public FullScreenGifPagerAdapter(Activity activity, ArrayList<JokeItem> jokesForThisPage) {
		this.activity = activity;	
	}
	
    @Override
	public final int getCount() {
		// Any exception from the cache yields 0, which the pager treats as having no pages.
		int size = 0;
		try{
			size=JokeCache.getSizeForGif();
		}catch(Exception e){
			//ignore
		}
		
		return  size;
	}
	
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the inflated layout itself as the page key, so matching is plain
		// identity.
		return view == ((RelativeLayout) object);
	}
	
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		int size=getCount();
		
		String positionString = size+":in instantiateItem position:"+position+", loadingMore:"+loadingMore;
		
		// With 10 jokes cached, positions 8 and 9 fall in this window and trigger a request. Later
		// pages send no second request until GifJokesCallback clears loadingMore.
		int bufferPages=2;
		
		if((getCount() - bufferPages)<=position && !loadingMore){
			String reachedReadEnd="user reached rear end and need to load new jokes :"+position;
			try{
				// The range comes from JokeCache's GIF from/to values, and the callback gets this
				// adapter. loadingMore is set only after the call is placed without throwing, so
				// if it throws, a later page can try again.
				ServiceProvider.getJokeoService().readJokesForLanguageAndType(AppUtils.getEncIdForReadJokesForLanguageAndType(AppUtils.getUserId(activity),100008,AppUtils.getEncUserId(activity),JokeCache.getJokeFromForGif(),JokeCache.getJokeToForGif(), tabType, jokeType,NSFW_FLAG,activity), new GifJokesCallback(this));
				loadingMore = true;
			}catch(Exception e){
			}
		}


		if(position==0){
			String reachedReadENd="user reached front end and need to load previous jokes :"+position;
			
		}
		
		inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated without attaching; the page is added to the container explicitly once it is
		// filled.
		View layout = inflater.inflate(R.layout.activity_load_joke_for_full_screen_joke_view_adapter, container,false);
        
		try{
			// All filling happens in one try. If the position is outside the cached list or a view
			// is missing, the exception is swallowed, and the partly filled layout is still added
			// and returned.
			JokeItem joke = JokeCache.getJokeItemsForGif().get(position);
			
			TextView likes = (TextView) layout.findViewById(R.id.textView3);

			TextView body = (TextView) layout.findViewById(R.id.textView2);
			TextView date = (TextView) layout.findViewById(R.id.textView4);
			TextView allStringValues = (TextView) layout.findViewById(R.id.textView5);
			TextView titleTextView = (TextView) layout.findViewById(R.id.textView6);
			
			View view4_separator = layout.findViewById(R.id.view4);
			View view5_bottom = layout.findViewById(R.id.view5);
			
			ImageView jokeImageView = (ImageView) layout.findViewById(R.id.jokeImage); 
			
			ImageView heartimage = (ImageView) layout.findViewById(R.id.heartimage);
			
			String points = joke.points;
			
			// Any points value other than "1" shows the active heart with description "ACTIVE".
			// The like callback stores "999" and the unlike callback stores "1", so a rebuilt page
			// matches the last response.
			if(!"1".equals(points)){
				heartimage.setImageResource(R.drawable.heart_icon_active);
				heartimage.setContentDescription("ACTIVE");
			}
			LinearLayout likesLinearLayout = (LinearLayout) layout.findViewById(R.id.likesLinearLayout);
			// The shared listener finds its views through the tapped view's parent, so one
			// instance serves every page.
			likesLinearLayout.setOnClickListener(likesClickListener);
			likes.setText(joke.likes);
			date.setText(joke.date);
			// This text is what the listener later splits to get the joke id; its format comes
			// from JokeItem.
			allStringValues.setText(joke.getAllStringValues());

			// extraOne "0" with body or mark missing (null or the literal "null") is shown as
			// text. The HTML subtitle goes in the body and the HTML title in the title view, the
			// separator sits under the title, and the image is hidden.
			if("0".equals(joke.extraOne)){
				if("null".equals(joke.body) || "null".equals(joke.mark) || joke.body==null || joke.mark==null){
					try{
						String subTitleStringValue=joke.subtitle;
						Spanned subtitlehtml=Html.fromHtml(subTitleStringValue);
						body.setText(subtitlehtml);	
					}catch(Exception e){
						//don't set text
					}
					String htmlText=joke.title;
					Spanned html=Html.fromHtml(htmlText);
					titleTextView.setText(html);					
					
					RelativeLayout.LayoutParams layoutParams_view_4 = (RelativeLayout.LayoutParams) view4_separator.getLayoutParams();
					layoutParams_view_4.addRule(RelativeLayout.BELOW, titleTextView.getId());
					
					jokeImageView.setVisibility(View.GONE);
					titleTextView.setVisibility(View.VISIBLE);
				}else{
					String fullImageMark=joke.mark;
					String fullImageBody=joke.body;						
					// This branch builds the image URL from mark and body with an extra "/f/"
					// segment; the other extraOne branch leaves it out.
					String imageUrlVal = "http://media.example/"+fullImageMark+"/f/"+fullImageBody;
				
					RelativeLayout.LayoutParams layoutParams_view_4 = (RelativeLayout.LayoutParams) view4_separator.getLayoutParams();
					layoutParams_view_4.addRule(RelativeLayout.BELOW, jokeImageView.getId());
					
					// A joke with flagThree "1" is downloaded only when the "s_nsfw" preference is
					// "0". Any other value shows the placeholder and sets description "NSFWIMAGE".
					if("1".equals(joke.flagThree)){//1 for nsfw
						String nsfwProp = AppUtils.getDataFromPref(activity, "s_nsfw");
						if("0".equals(nsfwProp)){//s_nsfw value is 0 for showing content
							ImageView progressBar = (ImageView)layout.findViewById(R.id.progressBarForJokeImageDownload);
							ImageDownloader.download1(imageUrlVal, jokeImageView, FULL_IMAGE_PLACEHOLDER_RES, progressBar);								

						}else{//otherwise the nsfw placeholder is shown
							jokeImageView.setImageResource(NSFW_PLACEHOLDER_RES);	
							jokeImageView.setContentDescription("NSFWIMAGE");
						}
					}else{						
						ImageView progressBar = (ImageView)layout.findViewById(R.id.progressBarForJokeImageDownload);				
						ImageDownloader.download1(imageUrlVal, jokeImageView, FULL_IMAGE_PLACEHOLDER_RES, progressBar);
									
					}
					body.setVisibility(View.GONE);
					jokeImageView.setVisibility(View.VISIBLE);
					titleTextView.setVisibility(View.GONE);
				}
			}else{
				// For any extraOne other than "0", the subtitle fills the body and the image is
				// always downloaded, with no flagThree check.
				try{
					String subTitleStringValue=joke.subtitle;
					Spanned subtitlehtml=Html.fromHtml(subTitleStringValue);
					body.setText(subtitlehtml);
				}catch(Exception e){
					//ignore exception from setting subTitle text
				}			
				
				RelativeLayout.LayoutParams layoutParams_view_4 = (RelativeLayout.LayoutParams) view4_separator.getLayoutParams();
				layoutParams_view_4.addRule(RelativeLayout.BELOW, jokeImageView.getId());
				
				ImageView progressBar = (ImageView)layout.findViewById(R.id.progressBarForJokeImageDownload);
				
				String imageUrlVal = "http://media.example/" + joke.mark + "/" + joke.body;
				ImageDownloader.download1(imageUrlVal, jokeImageView, FULL_IMAGE_PLACEHOLDER_RES,progressBar);
				
				jokeImageView.setVisibility(View.VISIBLE);
				titleTextView.setVisibility(View.GONE);
				
			}		    				
			 
			// Runs after every branch, so the body, likes, date and both separator views end up
			// visible whatever the branches set earlier.
			body.setVisibility(View.VISIBLE);
			likes.setVisibility(View.VISIBLE);
			date.setVisibility(View.VISIBLE);
			
			view4_separator.setVisibility(View.VISIBLE);
			view5_bottom.setVisibility(View.VISIBLE);
			
			
			view4_separator.setVisibility(View.VISIBLE);
			
		}catch(Exception e){
		}
        ((ViewPager) container).addView(layout);
        return layout;
	}
 
    /**
     * Removes the same layout object that instantiateItem added and returned.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
         
    }
    
    
	/**
	 * A single static instance is shared by every page and every instance of this adapter.
	 */
	private static View.OnClickListener likesClickListener=new GifLikeClickListener();

}

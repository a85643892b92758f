/*
 * Handles a tap on a GIF page's likes area by sending a like or an unlike for that page's joke.
 * Users of one sign-in type are sent to LandingActivity instead. Otherwise it clears
 * FullScreenGifPagerAdapter.clickEnabled. It then copies the page's count view, heart image,
 * parsed count and split joke fields into that adapter's statics. GifLikeResponseCallback or
 * GifUnlikeResponseCallback reads them when the response arrives.
 */
package com.dallerel.kannada.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerel.kannada.LandingActivity;
import com.dallerel.kannada.R;
import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;

final class GifLikeClickListener implements View.OnClickListener {

	GifLikeClickListener(){
	}
	
	@Override
	public final void onClick(View like) {
		
		// While a request is pending this flag is false and the tap is ignored.
		if(FullScreenGifPagerAdapter.clickEnabled==true){
			
			// The redirect returns before the flag is cleared, so clicks stay enabled. An
			// exception while reading the sign-in type falls through to a normal like or unlike.
			try{
				//users of this sign-in type are sent to the landing screen
				if(like.getContext().getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(like.getContext()))){
					Intent intent = new Intent(like.getContext(),LandingActivity.class);
					like.getContext().startActivity(intent);
					return;
				}
			}catch(Exception e){
			}
			FullScreenGifPagerAdapter.clickEnabled=false;
		
			try{
								
				// The tapped view's parent is the page layout, where the count, heart and
				// joke-values views are looked up by id.
				ViewGroup onClicklayout = (ViewGroup)like.getParent();
				
				//pull joke values
				TextView allValuesView = (TextView)onClicklayout.findViewById(R.id.textView5);
				
				//edit count
				FullScreenGifPagerAdapter.likesTextView = (TextView)onClicklayout.findViewById(R.id.textView3);				
				
				//edit image
				FullScreenGifPagerAdapter.heartImage = (ImageView)onClicklayout.findViewById(R.id.heartimage);
				
				// A count that is not a plain integer throws here; the catch below re-enables
				// clicks and nothing is sent.
				FullScreenGifPagerAdapter.likeCount=Integer.parseInt(""+FullScreenGifPagerAdapter.likesTextView.getText());

				String likeCountViewMessage = "r1_numberOfLikesTextView::::::::::::"+FullScreenGifPagerAdapter.likesTextView.getId();
				
				String heartImageMessage = "r1_heartImage::::::::::::"+FullScreenGifPagerAdapter.heartImage.getId();
				
				String likeCountMessage = "r1_numberOfLikes::::::::::::"+FullScreenGifPagerAdapter.likeCount;					
				
				String text =  ""+allValuesView.getText();
				
				// The joke-values text is split on JokeItem's separator, which String.split treats
				// as a regex. Field 0 is the joke id that the callbacks match against the cache.
				FullScreenGifPagerAdapter.jokeFields = text.split(JokeItem.getConcatString());
				
				String jokeIdMessage = "jokeId::"+FullScreenGifPagerAdapter.jokeFields[0];
				
				String userLikedMessage = "userLikedJoke::"+FullScreenGifPagerAdapter.jokeFields[17];
				
				String numberOfLikesMessage = "numberOfLikes:"+FullScreenGifPagerAdapter.likeCount;
				
				String likeCountTextMessage = "numberOfLikesTextView.getText():"+FullScreenGifPagerAdapter.likesTextView.getText();
				
				String textMessage = "text:"+text;
				
				String contentDescriptionMessage = "r1_heartImage.getContentDescription():"+FullScreenGifPagerAdapter.heartImage.getContentDescription();
				
				//if user has already liked the joke the next click 
				//is for unlike.
				if("NONACTIVE".equals(""+FullScreenGifPagerAdapter.heartImage.getContentDescription())){
					//then make the call only if joke is not already liked.
					ServiceProvider.getJokeoService().userLikedJoke(AppUtils.getEncUserId(like.getContext()), FullScreenGifPagerAdapter.jokeFields[0], new GifLikeResponseCallback(this,like));								
				}else{
					// Any description other than exactly "NONACTIVE", including "ACTIVE" or none,
					// sends an unlike.
					ServiceProvider.getJokeoService().userUnLikedJoke(AppUtils.getEncUserId(like.getContext()), FullScreenGifPagerAdapter.jokeFields[0], new GifUnlikeResponseCallback(this,like));					
				}
			}catch(Exception e){	
				// A failure before the request is placed re-enables clicks, so the user can tap
				// again.
				FullScreenGifPagerAdapter.clickEnabled=true;
			}		
		}
		
	}

}

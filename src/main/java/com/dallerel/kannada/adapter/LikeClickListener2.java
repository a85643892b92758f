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

final class LikeClickListener2 implements View.OnClickListener {
	/*
	 * Handles taps on the likes area.
	 */
	@Override
	public void onClick(View mainParentLinearLayout) {
		
		if(LatestFullScreenAdapter.requestAllowed){
			

			/*
			 * If the sign in type is "registration_type_nn", open the landing page instead.
			 */
			try {
				if(mainParentLinearLayout.getContext().getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(mainParentLinearLayout.getContext()))) {
					mainParentLinearLayout.getContext().startActivity(new Intent(mainParentLinearLayout.getContext(), LandingActivity.class));
					return;
				}
			}catch(Exception e) {
				//ignore exception, if any
			}
			
			
			LatestFullScreenAdapter.requestAllowed = false;
			
		try {
			//get all views to work upon
			final ViewGroup parentViewGroup = (ViewGroup)mainParentLinearLayout.getParent();
			TextView allValuesView = (TextView)parentViewGroup.findViewById(R.id.textView5);
			LatestFullScreenAdapter.likeCountView = (TextView)parentViewGroup.findViewById(R.id.textView3);
			LatestFullScreenAdapter.heartImageView = (ImageView)parentViewGroup.findViewById(R.id.heartimage);
			
			
			//get values needed to proceed
			LatestFullScreenAdapter.likeCount = Integer.parseInt(""+LatestFullScreenAdapter.likeCountView.getText());
			
			String likeCountViewMessage = "r1_numberOfLikesTextView::::::::::::"+ LatestFullScreenAdapter.likeCountView.getId();
			String heartImageMessage = "r1_heartImage::::::::::::"+LatestFullScreenAdapter.heartImageView.getId();
			String likeCountMessage = "r1_numberOfLikes::::::::::::"+LatestFullScreenAdapter.likeCount;
			
			final String text = allValuesView.getText()+"";
			LatestFullScreenAdapter.currentJokeParts = text.split(JokeItem.getConcatString());
			
			//debug messages; reading part 17 also fails when the joke text is incomplete
			String jokeIdMessage = "jokeId::"+LatestFullScreenAdapter.currentJokeParts[0];
			String userLikedMessage = "userLikedJoke::"+LatestFullScreenAdapter.currentJokeParts[17];
			String numberOfLikesMessage = "numberOfLikes:"+LatestFullScreenAdapter.likeCount;
			String likeCountTextMessage = "numberOfLikesTextView.getText():"+LatestFullScreenAdapter.likeCountView.getText();
			String textMessage = "text:"+text;
			
			String contentDescriptionMessage = "r1_heartImage.getContentDescription():"+LatestFullScreenAdapter.heartImageView.getContentDescription();
			
			if("NONACTIVE".equals(""+LatestFullScreenAdapter.heartImageView.getContentDescription())) {//heart not filled, so need to Like call
				
				//send request to like
				ServiceProvider.getJokeoService().userLikedJoke(AppUtils.getEncUserId(mainParentLinearLayout.getContext()), LatestFullScreenAdapter.currentJokeParts[0], new LikeCallback(this,mainParentLinearLayout));
				
			}
			else {//current status is active as in heart already filled, need to handle unlike
				ServiceProvider.getJokeoService().userUnLikedJoke(AppUtils.getEncUserId(mainParentLinearLayout.getContext()), LatestFullScreenAdapter.currentJokeParts[0], new UnlikeCallback(this,mainParentLinearLayout));
			}
		}
		catch(Exception e) {
			LatestFullScreenAdapter.requestAllowed = true;
		}
		
		}//request allowed check
		
	}
}

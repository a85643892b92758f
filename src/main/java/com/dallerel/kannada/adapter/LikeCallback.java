package com.dallerel.kannada.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerel.kannada.R;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LikeCallback implements Callback<String> {
	/*
	 * trigger UI updates, update all caches.
	 */
	private final View likedView;
	LikeCallback(final LikeClickListener2 likeClickListener2,View mainParentLinearLayout) {
		likedView = mainParentLinearLayout;
	}

	@Override
	public void success(String body, Response response) {
		
		if(null != body && !"".equals(body.trim())) {
			
			
		        /*
		         * response handling
		         */
			try {
				/*
				 * turn allow request to true
				 */
				LatestFullScreenAdapter.requestAllowed = true;
				//validate response and process.
				JSONObject data = new JSONObject(body);
				
				//if true, increment like count, and refresh time line 
				if("Y".equals(data.getString("success"))) {
					
					LatestFullScreenAdapter.likeCount =  (LatestFullScreenAdapter.likeCount + 1);
					
					boolean exceptionThrownInTextView = false;
					
					//handle joke likes
					try{
						LatestFullScreenAdapter.likeCountView.setText(""+LatestFullScreenAdapter.likeCount);
					}
					catch(Exception ex) {
				    	exceptionThrownInTextView = true;
				    }
					
					//update heart image, then retry the like count through the heart's parent if needed
					try{
						LatestFullScreenAdapter.heartImageView.setImageResource(R.drawable.heart_icon_active);
						LatestFullScreenAdapter.heartImageView.setContentDescription("ACTIVE");
						String textViewMessage = "exceptionThrownInTextView:::"+String.valueOf(exceptionThrownInTextView);
						if(exceptionThrownInTextView){
							try{
								((TextView)((ViewGroup)LatestFullScreenAdapter.heartImageView.getParent()).findViewById(R.id.textView3)).setText(""+LatestFullScreenAdapter.likeCount);
							}
							catch(Exception ex) {
							}
						}
					}catch(Exception ed) {
					}
					 
				    ArrayList<JokeItem> jokesRowItems =  JokeCache.getJokeItemsForLatest();
				    JokeItem currentJokeItem = null;
				    int matchedIndex = -99;
			    	if(null != jokesRowItems && jokesRowItems.size() != 0) {
			    		
			    		for(int i = 0; i < jokesRowItems.size(); i++) {
			    			currentJokeItem = jokesRowItems.get(i);
			    			String itemMessage = i+"::::::jokesRowItemForLatest.getId():"+currentJokeItem.id+":::textArray[0]:"+LatestFullScreenAdapter.currentJokeParts[0];
			    			if(currentJokeItem.id.equals(LatestFullScreenAdapter.currentJokeParts[0])){
			    				matchedIndex = i;
			    				break;
			    			}
			    		}
			    		 String matchedIndexMessage = "matchedIndex::::::::::::::::::::::::"+matchedIndex;
			    		 
			    		 if(null != currentJokeItem){
			    			
			    			
				    		 if(matchedIndex != -99){
				    			 
				    			 jokesRowItems.remove(matchedIndex);
				    			 
				    			 //mark as number of likes as incremented
				    			 currentJokeItem.likes = ""+LatestFullScreenAdapter.likeCount;
				    			 //mark heart image as active by points value of 999.
				    			 currentJokeItem.points = "999";

				    			 jokesRowItems.add(matchedIndex, currentJokeItem);
				    		 }
			    		 }
			    	}
				    
				    
				    /*
				     * Nothing to refresh when the joke is not in the cache.
				     */
				    if(matchedIndex == -99) {
				    	return;
				    }
				    
				    
				    
				    /*
				     * notify status change to adaptors
				     */
				    if(matchedIndex != -99) {
					    try {
					    	JokeCache.getJokeAdapterForLatest().notifyDataSetChanged();
					    }
					    catch(Exception e) {
					    	
					    }
				    	
				    	try {
				    		JokeCache.getFullScreenJokeViewAdapterForLatest().notifyDataSetChanged();
				    	}
				    	catch(Exception e) {
				    		
				    	}
				    }
					
				}//success
				else {
					AppUtils.displayToad4mContext(likedView.getContext(), likedView.getContext().getString(R.string.please_try_after_some_time));
				}
				
			}
			catch(Exception e) {
				
			}
			
		}//non Null response and a valid response check
		else {
			LatestFullScreenAdapter.requestAllowed = true;
		}
		
	}
	
	 /**
     * Method will get triggered when there is some failure.
     */
	@Override
	public void failure(RetrofitError error) {
		//turn allow request to true
				LatestFullScreenAdapter.requestAllowed = true;
	}

}

/*
 * Mirrors UserLikedCallback for an unlike request. On a success flag of Y it decrements the shared
 * like count and puts back the plain heart with description NONACTIVE. It writes the new likes and
 * points "1" into the matching cached joke and refreshes both adapters. Failure re-enables liking;
 * the success path re-enables it before parsing.
 */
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

final class UserUnlikedCallback implements Callback<String>{
	final LikeClickListener4 clickListener;
	private final View clickedView;
	
	UserUnlikedCallback(LikeClickListener4 clickListener, View view){
		this.clickListener = clickListener;
		this.clickedView = view;
	}

	@Override
	public final void failure(RetrofitError error) {
		// A network or conversion failure only allows liking again; nothing else changes.
		RandomFullScreenAdapter.likeEnabled = true;

	}

	@SuppressWarnings("deprecation")
	@Override
	public final void success(String result, Response response) {
		if (result == null) {RandomFullScreenAdapter.likeEnabled = true; return;}
		if ("".equals(result.trim())) {
			RandomFullScreenAdapter.likeEnabled = true;
			return;
		}
		try {
			// Reset before parsing, so a malformed body caught below still leaves the like area
			// usable.
			RandomFullScreenAdapter.likeEnabled = true;
			JSONObject json = new JSONObject(result);
			String successFlag = json.getString("success");
			if (!"Y".equals(successFlag)) {
				AppUtils.displayToad4mContext(
						clickedView.getContext(),
						clickedView.getContext().getString(
								R.string.please_try_after_some_time));
				return;
			} else {

				// Counts from the value parsed at click time, so a label reading 5 becomes 4.
				RandomFullScreenAdapter.likeCount = RandomFullScreenAdapter.likeCount - 1;
				boolean exceptionThrownInTextView = false;		

	 			try {
					RandomFullScreenAdapter.likeCountView.setText("" + RandomFullScreenAdapter.likeCount);
	 			} catch (Exception e) {
					exceptionThrownInTextView = true;
	 			}
				try {
					// With the description back to NONACTIVE, the next tap on this page sends a
					// like.
					RandomFullScreenAdapter.heartView.setImageResource(R.drawable.heart_icon);
					RandomFullScreenAdapter.heartView.setContentDescription("NONACTIVE");			
					String exceptionInfo = "exceptionThrownInTextView:::"+exceptionThrownInTextView;
					
					// the stored like count view failed, so look it up next to the heart image
					if(exceptionThrownInTextView) {
						TextView likeTextView = (TextView)((ViewGroup)RandomFullScreenAdapter.heartView.getParent()).findViewById(R.id.textView3);
						likeTextView.setText(""+RandomFullScreenAdapter.likeCount);
					}
						
				} catch (Exception e) {}
					
					
				ArrayList<JokeItem> jokesRowList = JokeCache.getJokeItemsForRandom();				
				// Unlike the like callback, a missing list or a failed id match still falls
				// through to the adapter refreshes below.
				if (jokesRowList != null && jokesRowList.size() != 0) {
					int matchedIndex = -99;
					JokeItem jokesRowItemForRandom = null;
					for (int i = 0;; i++ ) {
						if (i >= jokesRowList.size()) {
						   break;
						}
						
						jokesRowItemForRandom =  jokesRowList.get(i);                                      
						String itemInfo =  ""+i+"::::::jokesRowItemForRandom.getId():"+jokesRowItemForRandom.id+":::textArray[0]:"+RandomFullScreenAdapter.jokeFields[0];
							                         
						if ((((jokesRowItemForRandom.id.equals(RandomFullScreenAdapter.jokeFields[0]))))) {
						matchedIndex = i;
						break;
						}  
					}

					 String matchedIndexInfo =  "matchedIndex::::::::::::::::::::::::"+matchedIndex;                   

		                // points "1" is the value both full-screen adapters treat as not liked.
		                if (jokesRowItemForRandom != null && matchedIndex != -99) {
		                	jokesRowList.remove(matchedIndex);
		                	jokesRowItemForRandom.likes = "" + RandomFullScreenAdapter.likeCount;
		                	jokesRowItemForRandom.points = "1";
		                	jokesRowList.add(matchedIndex, jokesRowItemForRandom);
		                }
				}

	              // Each refresh is guarded separately so a missing list adapter does not stop the
	              // full-screen refresh.
	              try {
	                 	JokeCache.getJokeAdapterForRandom().notifyDataSetChanged();
	              }catch (Exception e) {}
	        
	              try {
	            	JokeCache.getFullScreenJokeViewAdapterForRandom().notifyDataSetChanged();
	              }catch(Exception e) { return; }

			}

		} catch (Exception e) {
			return;
		}


	}

}

/*
 * Handles the reply to a like request started by LikeClickListener4. On a success flag of Y it
 * increments the shared like count and updates the tapped page's count label and heart. It then
 * finds the joke in JokeCache's random list by the id in jokeFields[0], stores the new likes and
 * points 999, and refreshes both the list adapter and the full-screen adapter.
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

final class UserLikedCallback implements Callback<String> {
	final LikeClickListener4 clickListener;
	private final View clickedView;
	
	UserLikedCallback(LikeClickListener4 clickListener, View view){
		this.clickListener = clickListener;
		this.clickedView = view;
	}

	@Override
	public final void failure(RetrofitError error) {
		// A network or conversion failure only allows liking again; counts and views stay as they
		// were.
		RandomFullScreenAdapter.likeEnabled = true;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public final void success(String result, Response response) {
		// Null or blank bodies touch no view; they only re-enable liking.
		if (result == null) {RandomFullScreenAdapter.likeEnabled = true; return;}
		if ("".equals(result.trim())) {RandomFullScreenAdapter.likeEnabled = true; return;}

		try {

			// Reset before parsing, so a malformed body caught below still leaves the like area
			// usable.
			RandomFullScreenAdapter.likeEnabled = true;
			JSONObject json = new JSONObject(result);
			String success = json.getString("success");
			// Anything other than Y shows a retry toast and changes nothing else.
			if (!"Y".equals(success)) {
				AppUtils.displayToad4mContext(clickedView.getContext(), clickedView.getContext().getString(R.string.please_try_after_some_time));
				return;
				
			} else {
				// Starts from the count parsed at click time, so a label reading 4 becomes 5.
				RandomFullScreenAdapter.likeCount = 1 + RandomFullScreenAdapter.likeCount;
				boolean exceptionThrownInTextView = false;		
				
 			try {
				RandomFullScreenAdapter.likeCountView.setText(""+RandomFullScreenAdapter.likeCount);
 			} catch (Exception e) {
				exceptionThrownInTextView = true;
 			}
			try {
				RandomFullScreenAdapter.heartView.setImageResource(R.drawable.heart_icon_active);
				RandomFullScreenAdapter.heartView.setContentDescription("ACTIVE");			
				String exceptionInfo = "exceptionThrownInTextView:::"+exceptionThrownInTextView;
				
				// the stored like count view failed, so look it up next to the heart image
				if(exceptionThrownInTextView) {
					TextView likeTextView = (TextView)((ViewGroup)RandomFullScreenAdapter.heartView.getParent()).findViewById(R.id.textView3);
 					likeTextView.setText(""+RandomFullScreenAdapter.likeCount);
				}
					
			} catch (Exception e) {}
				
				
			// With no cached list the method ends here, after the page's views are already
			// updated.
			ArrayList<JokeItem> jokesRowList = JokeCache.getJokeItemsForRandom();				
			if (jokesRowList == null || jokesRowList.size() == 0) {
				return;
			}
			int matchedIndex = -99;
			JokeItem jokesRowItemForRandom = null;
			// Linear search by joke id; the first match wins, and -99 stays as the not-found
			// marker.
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

                // Without a match the cache and both adapters are left untouched.
                if (jokesRowItemForRandom == null || matchedIndex == -99) {return;}
                // Removing and reinserting at the same index keeps the list order; points 999
                // makes pages rebuilt from the cache show the active heart.
                jokesRowList.remove(matchedIndex);
                jokesRowItemForRandom.likes = "" + RandomFullScreenAdapter.likeCount;
				jokesRowItemForRandom.points = "999";
                jokesRowList.add(matchedIndex, jokesRowItemForRandom);

              try {
                 	// Each refresh is guarded separately so a missing list adapter does not stop
                 	// the full-screen refresh.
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

/*
 * Applies the server's answer to a like sent from a favorites page. A non-empty body re-enables
 * likes. On "success" "Y" the shared count rises by one, the heart turns active, and the matching
 * JokeItem in JokeCache's favorites list gets the new count and points "999". Both favorites
 * adapters are then refreshed. Any other answer shows a try-later toast on the activity reached
 * through the listener's adapter.
 */
package com.dallerel.kannada.adapter;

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

final class LikeResponseCallback2 implements Callback<String>  { 
    final LikeClickListener listener;
    
	LikeResponseCallback2(LikeClickListener listener){
    	this.listener=listener;
    }
	@Override
	public final void failure(RetrofitError error) {
		// A network or conversion failure only re-enables likes.
		FavoritesJokePagerAdapter.likeEnabled = true;
	}

	@Override
	public final void success(String body, Response response) {
		if(body!=null && !"".equals(body.trim())){
			
			try {

				// Re-enabled before parsing, so a malformed body or a missing "success" key still
				// leaves likes usable.
				FavoritesJokePagerAdapter.likeEnabled=true; 
				
				JSONObject jsonObjectResp = new JSONObject(body);
				
				String userLike = jsonObjectResp.getString("success");
				
				if("Y".equals(userLike)){
					FavoritesJokePagerAdapter.likeCount = (FavoritesJokePagerAdapter.likeCount+1);

					// Stays true if writing to the stored count view throws; the count is then
					// written to the textView3 under the heart image's parent.
					boolean exceptionThrownInTextView=true;
					try{
						FavoritesJokePagerAdapter.likeCountView.setText(""+FavoritesJokePagerAdapter.likeCount);
						exceptionThrownInTextView=false;
					}catch(Exception e){
						//flag stays set and is handled below
					}
					
					try{
						FavoritesJokePagerAdapter.heartImageView.setImageResource(R.drawable.heart_icon_active);
						FavoritesJokePagerAdapter.heartImageView.setContentDescription("ACTIVE");
						
						String exceptionThrownInTextViewValue="exceptionThrownInTextView:::"+exceptionThrownInTextView;
						
						if(exceptionThrownInTextView){//exception is thrown in setText above 					
							try{
								TextView textView3 = (TextView)((ViewGroup)FavoritesJokePagerAdapter.heartImageView.getParent()).findViewById(R.id.textView3);
								textView3.setText(""+FavoritesJokePagerAdapter.likeCount);	
							}catch(Exception expt){
							}
						}
					}catch(Exception e){
					}

					ArrayList<JokeItem> jokesRowItems = JokeCache.getJokeItemsForFavorites();
					
					// -99 means no match. Example: ids x, y and joke id x give index 0.
					int matchedIndex=-99;
					//iterate and edit the jokesRowItem and then adapter
					JokeItem jokesRowItemForFavorites = null;
					
					if(jokesRowItems!=null && jokesRowItems.size()!=0){
						for( int i = 0; i < jokesRowItems.size(); ++i ) {
							 jokesRowItemForFavorites=jokesRowItems.get(i);
							 String vals = i+"::::::jokesRowItemForFavorites.getId():"+jokesRowItemForFavorites.id+":::textArray[0]:"+FavoritesJokePagerAdapter.jokeFields[0];
							if(jokesRowItemForFavorites.id.equals(FavoritesJokePagerAdapter.jokeFields[0])){
								matchedIndex=i;
								break;
							}
						}
					}else{
						// A missing or empty favorites list ends here, after the views are updated
						// but before any adapter is notified.
						return;	
					}
					
					String matchedIndexLog = "matchedIndex::::::::::::::::::::::::"+matchedIndex;
					
					// matchedIndex guards the update, since a failed search leaves the variable on
					// the last element. Re-adding at the same index keeps order.
					if(jokesRowItemForFavorites!=null && matchedIndex!=-99){
						jokesRowItems.remove(matchedIndex);						
						jokesRowItemForFavorites.likes = ""+FavoritesJokePagerAdapter.likeCount;
						jokesRowItemForFavorites.points = "999";
						jokesRowItems.add(matchedIndex, jokesRowItemForFavorites);
					}	
					
					// With no match there is nothing to refresh.
					if(matchedIndex==-99){
						return;
					}
					
					// Each refresh is guarded separately, so one failing does not skip the other.
					try{JokeCache.getJokeAdapterForFavorites().notifyDataSetChanged();}catch(Exception e){
					}
					try{JokeCache.getFullScreenJokeViewAdapterForFavorites().notifyDataSetChanged();}catch(Exception e){
					}
					
				}else{
					AppUtils.displayToad(listener.adapter.activity,listener.adapter.activity.getString(R.string.please_try_after_some_time));
				}
				
				
			} catch (Exception e) {	
			}	
		}else{
			// A null or blank body only re-enables likes.
			FavoritesJokePagerAdapter.likeEnabled=true;
		}
	}
}

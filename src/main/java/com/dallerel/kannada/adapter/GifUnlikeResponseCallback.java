/*
 * Applies the server's answer to an unlike sent from a GIF page, with the opposite effects of the
 * like callback. On "success" "Y" the shared count drops by one. The heart returns to the plain
 * icon with description "NONACTIVE", so the next tap sends a like. The cached JokeItem gets the
 * new count and points "1". Both GIF adapters are then notified even when no cached joke matched.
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

final class GifUnlikeResponseCallback implements Callback<String> {
    final GifLikeClickListener listener;
	private final View rowView;
    
	GifUnlikeResponseCallback(GifLikeClickListener listener, View view) {
		this.listener=listener;
		this.rowView=view;
	}
	@Override
	public final void failure(RetrofitError error) {
		// A network or conversion failure only re-enables clicks; nothing else changes.
		FullScreenGifPagerAdapter.clickEnabled=true;
	}

	@Override
	public final void success(String body, Response response) {
		if(body!=null && !"".equals(body.trim())){
			
			try {

				// Re-enabled before parsing, so a malformed body or a missing "success" key still
				// leaves clicks usable.
				FullScreenGifPagerAdapter.clickEnabled=true;

				JSONObject jsonObjectResp = new JSONObject(body);
				
				String userLike = jsonObjectResp.getString("success");
				
				if("Y".equals(userLike)){
					FullScreenGifPagerAdapter.likeCount=(FullScreenGifPagerAdapter.likeCount-1);
					// Stays true if writing to the stored count view throws; the fallback below
					// then writes the count under the heart image's parent.
					boolean exceptionThrownInTextView=true;
					try{
						FullScreenGifPagerAdapter.likesTextView.setText(FullScreenGifPagerAdapter.likeCount);
						exceptionThrownInTextView=false;
					}catch(Exception e){
						//flag stays set and is handled below
					}
					
					try{
						FullScreenGifPagerAdapter.heartImage.setImageResource(R.drawable.heart_icon);
						// GifLikeClickListener checks for exactly "NONACTIVE" to decide that the
						// next tap sends a like.
						FullScreenGifPagerAdapter.heartImage.setContentDescription("NONACTIVE");
						
						String exceptionThrownInTextViewValue="exceptionThrownInTextView:::"+exceptionThrownInTextView;
						
						if(exceptionThrownInTextView){//exception is thrown in setText above 
							
							try{
								TextView textView3 = (TextView)((ViewGroup)FullScreenGifPagerAdapter.heartImage.getParent()).findViewById(R.id.textView3);
								textView3.setText(""+FullScreenGifPagerAdapter.likeCount);
							}catch(Exception expt){
							}
						}
					}catch(Exception e){
					}
					
					ArrayList<JokeItem> jokesRowItems = JokeCache.getJokeItemsForGif();
					
					// -99 means no match. Example: cached ids a, b, c and joke id c give index 2.
					int matchedIndex=-99;
					//iterate and edit the jokesRowItem and then adapter
					JokeItem jokesRowItemForGif=null;
					
					if(jokesRowItems!=null && jokesRowItems.size()!=0){
						for( int i = 0; i < jokesRowItems.size(); ++i ) {
							 jokesRowItemForGif=jokesRowItems.get(i);
							 String vals = i+"::::::jokesRowItemForGif.getId():"+jokesRowItemForGif.id+":::textArray[0]:"+FullScreenGifPagerAdapter.jokeFields[0];
							if(jokesRowItemForGif.id.equals(FullScreenGifPagerAdapter.jokeFields[0])){
								matchedIndex=i;
								break;
							}
						}
					}
					
					String matchedIndexLog = "matchedIndex::::::::::::::::::::::::"+matchedIndex;
					
					// Checking matchedIndex matters because after a loop with no match the
					// variable still holds the last element. Re-adding at the same index keeps the
					// joke's position.
					if(jokesRowItemForGif!=null && matchedIndex!=-99){
						jokesRowItems.remove(matchedIndex);						
						jokesRowItemForGif.likes = ""+FullScreenGifPagerAdapter.likeCount;
						// Points "1" makes instantiateItem leave the heart as the layout draws it
						// instead of the active icon.
						jokesRowItemForGif.points = "1";
						jokesRowItems.add(matchedIndex, jokesRowItemForGif);
					}
					
					// These refreshes run whether or not a cached joke matched; each is guarded
					// separately.
					try{JokeCache.getJokeAdapterForGif().notifyDataSetChanged();}catch(Exception e){
					}
					try{JokeCache.getFullScreenJokeViewAdapterForGif().notifyDataSetChanged();}catch(Exception e){
					}
					
				}else{
					AppUtils.displayToad4mContext(rowView.getContext(),rowView.getContext().getString(R.string.please_try_after_some_time));
				}
				
				
			} catch (Exception e) {
			}	
			
		}else{
			// A null or blank body only re-enables clicks.
			FullScreenGifPagerAdapter.clickEnabled=true;
		}
	}
	
}

/*
 * Applies the server's reply to an unlike request sent by LikeClickListener3, mirroring
 * LikeCallback3. When "success" is "Y", it lowers the shared like count by one and shows the plain
 * heart with description "NONACTIVE". It writes the new count and points "1" into the matching
 * cached joke and refreshes both posts adapters. The tapped page's views and joke id are read from
 * PostsFullScreenAdapter's static fields.
 */
package com.dallerel.kannada.adapter;

import static com.dallerel.kannada.adapter.PostsFullScreenAdapter.heartImage;
import static com.dallerel.kannada.adapter.PostsFullScreenAdapter.likeCount;
import static com.dallerel.kannada.adapter.PostsFullScreenAdapter.likeEnabled;
import static com.dallerel.kannada.adapter.PostsFullScreenAdapter.likesText;
import static com.dallerel.kannada.adapter.PostsFullScreenAdapter.textArray;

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

final class UnlikeCallback2 implements Callback<String> {
    
    
    final LikeClickListener3 clickListener;

    UnlikeCallback2(LikeClickListener3 likeClickListener3) {
        clickListener = likeClickListener3;
    }
    

    @Override
    public void failure(final RetrofitError error) {
        // A network failure only reopens the like gate, leaving the heart and count untouched.
        likeEnabled = true;
    }

    @Override
    public void success(final String body, final Response response) {

        JokeItem jokesRowItem = null;
        if(body == null || ("".equals(body.trim()))){
            likeEnabled = true;
            return;
        }
        try
        {
            // Reset before the body is checked, so any parsed reply, successful or not, allows the
            // next tap.
            likeEnabled = true;
            
            JSONObject rootObject = new JSONObject(body);

            // A non-"Y" value shows the retry message and changes nothing; a missing key throws
            // into the outer catch without a message.
            if(!"Y".equals(rootObject.getString("success"))){
                AppUtils.displayToad(clickListener.adapter.activity, clickListener.adapter.activity.getString(R.string.please_try_after_some_time));
                return;
            }
            
            /**
             * Decrement like count by one
             */
            --likeCount;
            
            // Stays true if the stored count view throws, for example when it is null; the count
            // is then set through the view found under the heart's parent. With 13 likes, the page
            // now shows "12".
            boolean exceptionThrownInTextView = true;
            try
            {
                likesText.setText(""+likeCount);   
                exceptionThrownInTextView = false;
            }
            catch(Exception ex)
            {
                
            }
            
            String text = "exceptionThrownInTextView:::"+exceptionThrownInTextView;
            
            
            try
            {
                heartImage.setImageResource(R.drawable.heart_icon);   
                // This description makes the next tap on the page send a like again.
                heartImage.setContentDescription("NONACTIVE");
                
                if(exceptionThrownInTextView)
                {
                    try
                    {
                        ViewGroup vg = (ViewGroup)heartImage.getParent();
                        TextView numberOfLikesTextView = (TextView)vg.findViewById(R.id.textView3);  
                        numberOfLikesTextView.setText(""+likeCount);
                    }
                    catch(Exception ex)
                    {
                    }
                }
            }
            catch(Exception ex)
            {
                
            }
            
            /**
             * Update this in the list
             */
            ArrayList<JokeItem> jokesListItemsForPosts =JokeCache.getJokeItemsForPosts();
            
            int matchedIndex = -99;
            
            // Here an empty or null cache skips only the list update; both adapters are still
            // refreshed below.
            if((jokesListItemsForPosts != null)&&(jokesListItemsForPosts.size() != 0))
            {
                for(int i=0; i< jokesListItemsForPosts.size(); i++)
                {
                    JokeItem jokesRowItemForPosts = jokesListItemsForPosts.get(i);
                    
                    String logString = ""+i+"::::::jokesRowItemForPosts.getId():"+jokesRowItemForPosts.id+":::textArray[0]:"+textArray[0];
                    // The first cached joke whose id equals textArray[0] is the one updated.
                    if(jokesRowItemForPosts.id.equals(textArray[0]))
                    {
                        jokesRowItem = jokesRowItemForPosts;
                        matchedIndex = i;
                        break;
                    }
                    
                }
                
                String text3 = "matchedIndex::::::::::::::::::::::::"+matchedIndex;
                
                // Removing and reinserting at the same index keeps the order. A miss leaves the
                // list unchanged, but the adapters are still refreshed.
                if((jokesRowItem != null)&&(matchedIndex!=-99))
                {
                    jokesListItemsForPosts.remove(matchedIndex);
                    jokesRowItem.likes = ""+likeCount;
                    jokesRowItem.points = "1"; //1 for user has not liked this joke 
                    jokesListItemsForPosts.add(matchedIndex, jokesRowItem);
                }
            }
            
            try
            {
                // Each refresh is guarded on its own, so a null adapter from JokeCache does not
                // stop the other refresh.
                JokeCache.getJokeAdapterForPosts().notifyDataSetChanged();
            }
            catch(Exception ex)
            {
                
            }
            
            try
            {
                JokeCache.getFullScreenJokeViewAdapterForPosts().notifyDataSetChanged();
            }
            catch(Exception ex)
            {
                
            }
            
        }
        catch(Exception ex)
        {
            
        }
        
    }

}

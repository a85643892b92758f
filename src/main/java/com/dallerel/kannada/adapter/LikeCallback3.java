/*
 * Applies the server's reply to a like request sent by LikeClickListener3. When "success" is "Y",
 * it raises the shared like count by one and updates the stored count text and heart of the tapped
 * page. It then rewrites the matching cached joke with the new count and points "999", and
 * refreshes both adapters held by the cache. All page state comes from PostsFullScreenAdapter's
 * static fields, so it reflects the page tapped last.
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

final class LikeCallback3 implements Callback<String> {

    
    final LikeClickListener3 clickListener;

    LikeCallback3(LikeClickListener3 likeClickListener3) {
        clickListener = likeClickListener3;
    }


    @Override
    public void failure(final RetrofitError error) {
        // A network failure only reopens the like gate; the heart and count stay as they were.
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
            // The gate reopens once a non-empty body arrives, before its content is checked, so a
            // failed reply still allows another tap.
            likeEnabled = true;
            
            JSONObject rootObject = new JSONObject(body);

            // Any value other than "Y" shows the retry message and changes nothing. A missing key
            // throws into the outer catch without a message.
            if(!"Y".equals(rootObject.getString("success"))){
                AppUtils.displayToad(clickListener.adapter.activity, clickListener.adapter.activity.getString(R.string.please_try_after_some_time));
                return;
            }
            
            /**
             * Increment like count by one
             */
            ++likeCount;
            
            // Starts true and becomes false only once the stored count view accepts the new text;
            // for example, 12 likes become "13".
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
                heartImage.setImageResource(R.drawable.heart_icon_active);   
                heartImage.setContentDescription("ACTIVE");
                
                // If the stored count view could not be updated, the count view is looked up again
                // under the heart's parent and set there.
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
            ArrayList<JokeItem> jokesListItemsForPosts = JokeCache.getJokeItemsForPosts();
            
            // -99 marks that no cached joke has matched yet.
            int matchedIndex = -99;
            
            // With no cached posts, the change shows only on screen and no adapter is refreshed.
            if((jokesListItemsForPosts == null)||(jokesListItemsForPosts.size() == 0)){
                return;
            }
            
            for(int i=0; i< jokesListItemsForPosts.size(); i++)
            {
                JokeItem jokesRowItemForPosts = jokesListItemsForPosts.get(i);
                
                String logString = ""+i+"::::::jokesRowItemForPosts.getId():"+jokesRowItemForPosts.id+":::textArray[0]:"+textArray[0];
                // Matches the joke id from textArray[0]; the first match wins.
                if(jokesRowItemForPosts.id.equals(textArray[0]))
                {
                    jokesRowItem = jokesRowItemForPosts;
                    matchedIndex = i;
                    break;
                }
                
            }
            
            String text3 = "matchedIndex::::::::::::::::::::::::"+matchedIndex;
            
            // Without a match, the method returns before refreshing either adapter.
            if((jokesRowItem != null)&&(matchedIndex!=-99))
            {
                // The item is removed and reinserted at the same index, so list order is kept
                // while the object carries the new likes and points.
                jokesListItemsForPosts.remove(matchedIndex);
                jokesRowItem.likes = ""+likeCount;
                jokesRowItem.points = "999"; //999 for user liked this joke
                jokesListItemsForPosts.add(matchedIndex, jokesRowItem);
            }
            else return;
            
            
            try
            {
                // Each refresh is guarded on its own, so a missing list adapter does not stop the
                // full-screen adapter from refreshing.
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

/*
 * Handles a tap on a page's likes area. Unregistered users are sent to the landing screen. For
 * other users, the tapped page's views, like count and joke id are stored in
 * PostsFullScreenAdapter's static fields. A like or unlike request is then sent, chosen by the
 * heart's content description. likeEnabled is cleared before the request, so further taps are
 * ignored until LikeCallback3 or UnlikeCallback2 sets it again.
 */
package com.dallerel.kannada.adapter;

import static com.dallerel.kannada.adapter.PostsFullScreenAdapter.heartImage;
import static com.dallerel.kannada.adapter.PostsFullScreenAdapter.likeCount;
import static com.dallerel.kannada.adapter.PostsFullScreenAdapter.likeEnabled;
import static com.dallerel.kannada.adapter.PostsFullScreenAdapter.likesText;
import static com.dallerel.kannada.adapter.PostsFullScreenAdapter.textArray;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerel.kannada.LandingActivity;
import com.dallerel.kannada.R;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.util.AppUtils;

final class LikeClickListener3 implements View.OnClickListener{

    final PostsFullScreenAdapter adapter;

    LikeClickListener3(PostsFullScreenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        // While a request is pending, taps on any page do nothing.
        if(likeEnabled)
        {
            // If reading the sign-in type throws, the check is skipped and the tap goes on as for
            // a registered user.
            try
            {
                //First check whether the user is non-registered user
                if(adapter.activity.getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(adapter.activity))){
                    // Returns before likeEnabled is cleared, so the next tap is still accepted.
                    adapter.activity.startActivity(new Intent(adapter.activity, LandingActivity.class));
                    return;
                }
            }
            catch(Exception ex)
            {
                
            }
            
            
            likeEnabled = false;
            try
            {
                // The click target's parent must contain the hidden text, the count view and the
                // heart, all found by id.
                ViewGroup vg = (ViewGroup)view.getParent();
                
                TextView allValuesView = (TextView)vg.findViewById(R.id.textView5);  
                
                likesText = (TextView)vg.findViewById(R.id.textView3);
                
                heartImage = (ImageView)vg.findViewById(R.id.heartimage);  
                // The count text must be a plain integer: "12" gives 12, while empty or other text
                // throws and the catch reopens the gate.
                likeCount = Integer.parseInt(""+likesText.getText());
                
                
                String likeCountViewMessage = "r1_numberOfLikesTextView::::::::::::"+likesText.getId();
                String heartImageMessage = "r1_heartImage::::::::::::"+heartImage.getId();
                
                
                String likeCountMessage =  "r1_numberOfLikes::::::::::::"+likeCount;
                
                String text = ""+allValuesView.getText();
                
                /**
                 * The first part of the text is the joke id.
                 */
                textArray = text.split(JokeItem.getConcatString());
                
                String logString = "jokeId::"+textArray[0];
                
                String logString1 = "numberOfLikes:"+likeCount;
                
                String logString2 = "numberOfLikesTextView.getText():"+likesText.getText();
                
                String logString3 = "text:"+text;
                
                String logString4 = "r1_heartImage.getContentDescription():"+heartImage.getContentDescription();
                

                // "NONACTIVE" marks a joke not yet liked, so this branch sends a like; any other
                // description, normally "ACTIVE", sends an unlike. Both requests use the encoded
                // user id and textArray[0] as the joke id.
                if("NONACTIVE".equals(""+heartImage.getContentDescription())){
                    ServiceProvider.getJokeoService().userLikedJoke(AppUtils.getEncUserId(adapter.activity), textArray[0], new LikeCallback3(this));   
                }
                else
                {
                    ServiceProvider.getJokeoService().userUnLikedJoke(AppUtils.getEncUserId(adapter.activity), textArray[0], new UnlikeCallback2(this));   
                }
                
                
                
            }
            catch(Exception ex)
            {
                // Any failure before a request is sent reopens the gate here; once a request is
                // sent, only the callbacks reopen it.
                likeEnabled = true;
            }
        }
    }
    
}

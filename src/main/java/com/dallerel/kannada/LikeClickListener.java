/*
 * Click handler on a joke's likes area that sends a like or an unlike. It reads the count, the
 * heart and the joined joke fields from views beside the clicked one into JokeView's static
 * fields, which LikeCallback and UnlikeCallback then update. JokeView.likeEnabled blocks further
 * taps until a callback, or an error here, re-enables it.
 */
package com.dallerel.kannada;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;

final class LikeClickListener implements View.OnClickListener {
     final JokeViewCallback callback;

    LikeClickListener(JokeViewCallback jokeviewcallback) {
        callback = jokeviewcallback;
        
    }

    public final void onClick(View view) {
        if (!JokeView.likeEnabled) {
            return;
        }
        JokeView.likeEnabled = false;
        TextView textViewHavingParts = null;
        try{
            textViewHavingParts = (TextView)((ViewGroup)view.getParent()).findViewById(R.id.textView5);
            JokeView.likeCountView = (TextView)((ViewGroup)view.getParent()).findViewById(R.id.textView3);
            JokeView.heartImageView = (ImageView)((ViewGroup)view.getParent()).findViewById(R.id.heartimage);
            // The count text must parse as an integer; e.g. an empty count throws and re-enables
            // liking without a request.
            JokeView.likeCount = Integer.parseInt(""+JokeView.likeCountView.getText());
            String stringHavingParts = ""+textViewHavingParts.getText();
            JokeView.jokeFields = stringHavingParts.split(JokeItem.getConcatString());
            // A NONACTIVE heart means not yet liked, so a like is sent; any other description
            // sends an unlike, both with the joke id from the first joined field.
            if ("NONACTIVE".equals(""+JokeView.heartImageView.getContentDescription())) {
                ServiceProvider.getJokeoService().userLikedJoke(AppUtils.getEncUserId(callback.jokeView.activity), JokeView.jokeFields[0],new LikeCallback(this));
            }
            else
            {
                ServiceProvider.getJokeoService().userUnLikedJoke(AppUtils.getEncUserId(callback.jokeView.activity), JokeView.jokeFields[0], new UnlikeCallback(this));
            }
       }
        catch(Exception e){
            JokeView.likeEnabled = true;
        }
    }
}

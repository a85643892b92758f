package com.dallerel.kannada;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LikeCallback implements Callback<String> {
     final LikeClickListener listener;

    LikeCallback(LikeClickListener likeclicklistener) {
        listener = likeclicklistener;
        
    }

    public final void failure(RetrofitError retrofiterror) {
        JokeView.likeEnabled = true;
    }

    public final void success(String s, Response response) {
        JokeView.likeEnabled = true;
        int i = 0;
        if (s != null) {
            try {
                if ("".equals(s.trim())) {
                    return;
                }
                JSONObject obj = new JSONObject(s);
                if (!"Y".equals(obj.getString("success"))) {
                    AppUtils.displayToad(listener.callback.jokeView.activity, listener.callback.jokeView.activity.getString(R.string.please_try_after_some_time));
                    return;
                }
                JokeView.likeCount = JokeView.likeCount + 1;
                boolean b = true;
                try {
                    JokeView.likeCountView.setText(""+JokeView.likeCount);
                    b = false;
                } catch (Exception exception1) {
                }
                try {
                    JokeView.heartImageView.setImageResource(R.drawable.heart_icon_active);
                    JokeView.heartImageView.setContentDescription("ACTIVE");
                    if (b) {
                        // The count view could not be updated directly; find it beside the heart icon
                        try {
                            ((TextView)((ViewGroup)JokeView.heartImageView.getParent()).findViewById(R.id.textView3)).setText(""+JokeView.likeCount);
                        } catch (Exception exception) { }
                    }
                } catch (Exception exception2) {
                }
                ArrayList<JokeItem> arraylist = JokeCache.getJokeItemsForPopular();
                if (arraylist != null && arraylist.size() != 0) {
                    JokeItem jokesrowitem;
                    while (true) {
                        if (i >= arraylist.size()) {
                            i = -99;
                            jokesrowitem = null;
                            break;
                        }
                        jokesrowitem = arraylist.get(i);
                        if (jokesrowitem.id.equals(JokeView.jokeFields[0])) {
                            break;
                        }
                        i++;
                    }
                    if (jokesrowitem != null && i != -99) {
                        arraylist.remove(i);
                        jokesrowitem.likes = "" + JokeView.likeCount;
                        jokesrowitem.points = "999";
                        arraylist.add(i, jokesrowitem);
                    }
                } else {
                    i = -99;
                }
                if (i == -99) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            try{
               JokeCache.getJokeAdapterForPopular().notifyDataSetChanged();
            }catch(Exception jsExp){}
            try{
              JokeCache.getFullScreenJokeViewAdapterForPopular().notifyDataSetChanged();
            }catch(Exception jsExp){}
        }
    }
}

/*
 * Fills a JokeView with the single joke returned by the server, taken from the first row of
 * "jokesList". The row supplies the texts, the image or text body and the like heart. It also
 * fills textView5 with the joke's joined values, which LikeClickListener later splits. The joke's
 * kind goes into the static JokeView.isTextJoke, and a LikeClickListener is attached to the likes
 * area.
 */
package com.dallerel.kannada;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerel.kannada.model.JokeItem;
import com.dallerel.kannada.util.ImageDownloader;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class JokeViewCallback implements Callback<String> {
    final JokeView jokeView;

    JokeViewCallback(JokeView jokeview) {
        jokeView = jokeview;
    }

    /**
     * A failed request leaves the view unchanged.
     */
    public final void failure(RetrofitError retrofiterror) {
    }

    public final void success(String output, Response response) {
        try {
            JSONObject jsonObject = new JSONObject(output);
            JSONArray jsArray = jsonObject.getJSONArray("jokesList").getJSONArray(0);
            // The same row is read raw for its positional fields and as a JokeItem for its joined
            // values.
            JokeItem itemForCallback = new JokeItem(jsonObject.getJSONArray("jokesList").getJSONArray(0));
            ((TextView)jokeView.findViewById(R.id.textView2)).setText(Html.fromHtml(jsArray.getString(12)));
            ((TextView)jokeView.findViewById(R.id.textView3)).setText(jsArray.getString(7));
            ((TextView)jokeView.findViewById(R.id.textView4)).setText(jsArray.getString(8));
            ((TextView)jokeView.findViewById(R.id.textView5)).setText(itemForCallback.getAllStringValues());
            ImageView jokeImage = (ImageView)jokeView.findViewById(R.id.jokeImage);
            // Clearing the image first keeps an earlier picture from showing while the new one
            // downloads.
            jokeImage.setImageDrawable(null);
            TextView jokeText = (TextView)jokeView.findViewById(R.id.textView6);
            RelativeLayout.LayoutParams paramsJlayout = (android.widget.RelativeLayout.LayoutParams)jokeView.findViewById(R.id.view4).getLayoutParams();
            // Field 16 equal to "0" marks a text joke; any other value is treated as an image
            // joke.
            if("0".equals(jsArray.getString(16))){
                JokeView.isTextJoke = true;
                jokeText.setText(Html.fromHtml(jsArray.getString(6)));
                // view4 is anchored below whichever of the text or the image is shown.
                paramsJlayout.addRule(RelativeLayout.BELOW, jokeText.getId());
            }else{

                JokeView.isTextJoke = false;
                paramsJlayout.addRule(RelativeLayout.BELOW, jokeImage.getId());
                // The image URL is built from fields 26 and 15; the default drawable and the
                // progress view are passed to the downloader.
                ImageDownloader.download1("http://content.example/" + jsArray.getString(26) + "/" + jsArray.getString(15), jokeImage, R.drawable.fullimage_default, (ImageView)jokeView.findViewById(R.id.progressBarForJokeImageDownload));
            }
            if(JokeView.isTextJoke){
                jokeImage.setVisibility(View.GONE);
                jokeText.setVisibility(View.VISIBLE);
            }else{
                jokeImage.setVisibility(View.VISIBLE);
                jokeText.setVisibility(View.GONE);
            }
            ImageView heartimage = (ImageView)jokeView.findViewById(R.id.heartimage);
            // Field 18 equal to "1" shows the plain heart tagged NONACTIVE, which
            // LikeClickListener reads as not yet liked; anything else shows the active heart.
            if ("1".equals(jsArray.getString(18))) {
                heartimage.setImageResource(R.drawable.heart_icon);
                heartimage.setContentDescription("NONACTIVE");
            } else {
                heartimage.setImageResource(R.drawable.heart_icon_active);
                heartimage.setContentDescription("ACTIVE");
            }
            jokeView.findViewById(R.id.view5);
            ((LinearLayout)jokeView.findViewById(R.id.likesLinearLayout)).setOnClickListener(new LikeClickListener(this));
        } catch (Exception exception) {
        }
    }
}

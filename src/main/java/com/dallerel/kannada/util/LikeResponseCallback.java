/*
 * Handles the server reply to a like request. It re-enables liking, raises the shared
 * AppUtils.likeCount and pushes the new value to the shared count label and heart icon. On the
 * popular and search pages it also patches the cached joke row matching AppUtils.jokeParts[0]. It
 * reads only static AppUtils and JokeCache state, so those fields must describe the liked joke
 * before the reply arrives. Each view step sits in its own try, so a missing view or adapter skips
 * just that step.
 */
package com.dallerel.kannada.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerel.kannada.R;
import com.dallerel.kannada.model.JokeItem;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Like Response callback.
 */
final class LikeResponseCallback implements Callback<String>
{
  /** the context. */
  private final Context context;
  
  /** constructor.
   * @param contextTemp the context.
   */
  LikeResponseCallback (final Context contextTemp)
  {
    context = contextTemp;
  }
  
  @Override
  public void failure (final RetrofitError error)
  {
    // A failed request only re-enables liking; the count and icon stay as they were.
    AppUtils.likeEnabled = true;
  }
  
  @Override
  public void success (final String jsonToParse, final Response response)
  {
    try
    {
      if (jsonToParse != null
          && !"".equals (jsonToParse.trim()))
      {
        // Liking is re-enabled only for a non-blank body; an empty body leaves likeEnabled as it
        // was.
        AppUtils.likeEnabled = true;
        JSONObject jsonObject = new JSONObject (jsonToParse);
        if ("Y".equals (jsonObject.getString ("success")))
        {
          // The count is raised locally rather than read from the reply, e.g. 4 becomes 5 and the
          // label shows "5".
          ++AppUtils.likeCount;
          boolean isTextView = true;
          try
          {
            AppUtils.likeCountView.setText (AppUtils.likeCount + "");
          }
          catch (Exception e)
          {
            // If the label update throws, for example when the label is null, the flag sends the
            // count to the heart's sibling textView3 instead.
            isTextView = false;
          }
          try
          {
            AppUtils.heartImageView
                .setImageResource (
                    R.drawable.heart_icon_active);
            AppUtils.heartImageView.setContentDescription ("ACTIVE");
            // This fallback runs only after the heart icon update succeeded, since a failure there
            // jumps straight to the catch.
            if (!isTextView)
            {
              TextView tv = (TextView) (((ViewGroup) (AppUtils.heartImageView
                  .getParent())).findViewById (R.id.textView3));
              tv.setText (AppUtils.likeCount + "");
            }
          }
          catch (Exception e)
          {
            // do nothing.
          }
          // Only the popular and search lists get their cached rows patched; other page names
          // change nothing beyond the icon and count.
          if ("POPULAR".equals (AppUtils.pageName))
          {
            try
            {
              List<JokeItem> jokesRowItemsForPopular = JokeCache
                  .getJokeItemsForPopular();
              for (JokeItem jokesRowItemForPopular : jokesRowItemsForPopular)
              {
                // The first row whose id matches jokeParts[0] gets the new likes text and points
                // "99999"; later rows with the same id are left alone.
                if (jokesRowItemForPopular.id.equals (AppUtils.jokeParts[0]))
                {
                  jokesRowItemForPopular.likes = AppUtils.likeCount + "";
                  jokesRowItemForPopular.points = "99999";
                  break;
                }
              }
            }
            catch (Exception e)
            {
            }
            try
            {
              JokeCache.getJokeAdapterForPopular()
                  .notifyDataSetChanged();
            }
            catch (Exception e)
            {
            }
            try
            {
              JokeCache
                  .getFullScreenJokeViewAdapterForPopular()
                  .notifyDataSetChanged();
            }
            catch (Exception e)
            {
            }
            
          }
          if ("SEARCH".equals (AppUtils.pageName))
          {
            try
            {
              List<JokeItem> jokesRowItemsForSearch = JokeCache
                  .getJokeItemsForSearch();
              for (JokeItem jokesRowItemForSearch : jokesRowItemsForSearch)
              {
                if (jokesRowItemForSearch.id.equals (AppUtils.jokeParts[0]))
                {
                  jokesRowItemForSearch.likes = AppUtils.likeCount + "";
                  jokesRowItemForSearch.points = "99999";
                  break;
                }
              }
            }
            catch (Exception e)
            {
            }
            try
            {
              JokeCache.getJokeAdapterForSearch()
                  .notifyDataSetChanged();
            }
            catch (Exception e)
            {
            }
            try
            {
              JokeCache
                  .getFullScreenJokeViewAdapterForSearch()
                  .notifyDataSetChanged();
            }
            catch (Exception e)
            {
            }
            
          }
          try
          {
            if (AppUtils.pageName != null
                && AppUtils.pageName
                    .startsWith ("LANGUAGE"))
            {
              String languageName = "languageName:"
                  + AppUtils.pageName
                      .split ("_")[1];
            }
          }
          catch (Exception e)
          {
          }
          if ("ALLFULLSCREEN".equals (AppUtils.pageName))
          {
          }
        }
        else
        {
          // A reply whose success field is not "Y" leaves the count unchanged and shows a retry
          // message.
          AppUtils.displayToad4mContext (context, context
              .getString (R.string.please_try_after_some_time));
        }
      }
    }
    catch (Exception e)
    {
    }
  }
}

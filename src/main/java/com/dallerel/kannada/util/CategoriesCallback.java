/*
 * Fills the shared JokeCache category tables from a Retrofit string response. In each entry of
 * categoriesList, element 0 keys every per-category map and element 1 becomes the ImageItem's
 * first argument. A failed request or a blank body leaves the cache untouched.
 */
package com.dallerel.kannada.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.dallerel.kannada.model.ImageItem;
import com.dallerel.kannada.model.JokeItem;

/**
 * Callback categories.
 */
final class CategoriesCallback implements Callback<String>
{
  @Override
  public void failure (final RetrofitError error)
  {
  }
  
  @Override
  public void success (final String jsonToParse, final Response response)
  {
    try
    {
      if (jsonToParse != null
          && !"".equals (jsonToParse.trim()))
      {
        JSONObject jsonObject = new JSONObject (jsonToParse);
        // A missing "non" key throws and skips all categories; parsing goes on only when its value
        // is not "Y".
        if (!"Y".equals (jsonObject.getString ("non")))
        {
          JSONArray jsonCategoriesArray = jsonObject
              .getJSONArray ("categoriesList");
          // An entry that is not an array or has fewer than two strings throws and ends the loop,
          // and earlier categories stay stored.
          for (int j = 0; j < jsonCategoriesArray.length(); j++)
          {
            JSONArray jsonCategoryData = jsonCategoriesArray.getJSONArray (j);
            // Each category starts with an empty item list, loaded-once flag 0 and range 1 to 10;
            // a key sent twice gets two list entries and its maps are reset.
            JokeCache.jokeTypeList.add (new ImageItem (jsonCategoryData
                .getString (1), jsonCategoryData.getString (0)));
            JokeCache.jokeItemsByType.put (jsonCategoryData.getString (0),
                new ArrayList<JokeItem>());
            JokeCache.loadedOnceByType.put (
                jsonCategoryData.getString (0), 0);
            JokeCache.jokeFromByType
                .put (jsonCategoryData.getString (0), 1);
            JokeCache.jokeToByType.put (
                jsonCategoryData.getString (0),
                10);
          }
        }
      }
    }
    catch (Exception e)
    {
    }
  }
}

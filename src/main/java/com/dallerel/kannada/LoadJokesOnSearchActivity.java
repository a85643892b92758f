/*
 * Lists search results for the query passed in the launching intent, using a fresh
 * SearchJokeAdapter over JokeCache's search items, with SearchJokesScrollListener attached to the
 * list. Clicking a text or image joke reads the joke's encoded text from the row, splits it into
 * fields and opens FullScreenJokeViewActivityForSearch with those fields plus the query. An image
 * marked NSFW instead sends the user to LandingActivity or SettingsActivity, depending on the
 * stored sign-in type. Share, report, reply and like clicks are forwarded to AppUtils.
 */
package com.dallerel.kannada;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerel.kannada.adapter.SearchJokeAdapter;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;

public class LoadJokesOnSearchActivity extends Activity {
	private static final String TAG = "LoadJokesOnSearchActivity";
	private ListView resultsList;
	View progressBar;
	boolean isLoading = false;
	String searchQuery = null;
	String lastQuery = null;
	
	
	
	public void imageJokeClickedForSearch(View view) {
		try {
		// Users whose sign-in type equals registration_type_nn go to LandingActivity and everyone
		// else to SettingsActivity; in both cases no joke is opened.
		if("NSFWIMAGE".equals(view.getContentDescription())){
			if(getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(this))) {
				Intent intent = new Intent(this, LandingActivity.class);
				startActivity(intent);
			}else {
				Intent intent = new Intent(this, SettingsActivity.class);
				startActivity(intent);
			}
			return;
		}
					
		
		// The joke text sits in textView5, a sibling of the clicked view, with fields joined by
		// "_:R:_"; for example "a_:R:_b_:R:_c" splits into 3 elements, while "a_:R:_b_:R:_" gives
		// 2 because split drops trailing empty strings.
		ViewGroup viewGroup = (ViewGroup)view.getParent();
		TextView jokeTextTextView = (TextView) viewGroup.findViewById(R.id.textView5);
		
		String jokeName = ""+jokeTextTextView.getText();
		
		String []jokes = jokeName.split("_:R:_");
		
		
		Intent intent = new Intent(this, FullScreenJokeViewActivityForSearch.class);
		AppUtils utils = new AppUtils();
		Bundle bundle = utils.getBundle(jokes, jokeName);
		// The query is added so the full-screen screen receives the same search string as this
		// list.
		bundle.putString("query", searchQuery);
		intent.putExtras(bundle);
		
		
		startActivity(intent);
		} catch(Exception e) {}
	}
	
	
	public void likeImageCliked(View view) {
		AppUtils.likeImageClicked(this, view);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_load_jokes_on_search);
		
		try {
		
			Bundle bundle = this.getIntent().getExtras();
			// If the intent has no extras, bundle is null and the thrown exception skips the rest
			// of onCreate, leaving the list without an adapter.
			searchQuery = bundle.getString("query");
			if(searchQuery != null && !searchQuery.trim().equals("")) { 
				// htmlEncode escapes the query so characters such as < or & show as text instead
				// of being parsed by Html.fromHtml.
				setTitle(Html.fromHtml("<font color='#ffffff'>Search Results For '"+TextUtils.htmlEncode(searchQuery)+"'</font>"));
			}
			
			
			// Reset before creating the adapter, so the new list starts empty of any earlier
			// search's results.
			JokeCache.resetValuesForSearch();
			
			resultsList = (ListView) findViewById(R.id.learnedWordsListView);
			progressBar = findViewById(R.id.progressBar1);
			
			
			// A new adapter is built on every onCreate, unlike the fragments, which reuse a cached
			// one.
			JokeCache.setJokeAdapterForSearch(new SearchJokeAdapter(this, R.layout.latest_jokes_list_item_for_search, JokeCache.getJokeItemsForSearch()));
			
			// setting adapter
			resultsList.setAdapter(JokeCache.getJokeAdapterForSearch());
			
			
			resultsList.setOnScrollListener(new SearchJokesScrollListener(this));
			
		
		
		}catch( Exception ex){}
		
		
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		MenuInflater menuInflater = getMenuInflater() ;
		menuInflater.inflate(R.menu.custom_menu, menu) ;
		return true ;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home just finishes this activity, returning to whatever screen opened it.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
	
	/**
	 * Text joke clicked for search
	 * @param view
	 */
	public void textJokeClickedForSearch(View view) {
		try {
		// Same flow as imageJokeClickedForSearch, minus the NSFW check.
		ViewGroup viewGroup = (ViewGroup)view.getParent();
		TextView jokeTextTextView = (TextView) viewGroup.findViewById(R.id.textView5);
		
		String jokeName = ""+jokeTextTextView.getText();
		
		String []jokes = jokeName.split("_:R:_");
		
		
		Intent intent = new Intent(this, FullScreenJokeViewActivityForSearch.class);
		AppUtils utils = new AppUtils();
		Bundle bundle = utils.getBundle(jokes, jokeName);
		bundle.putString("query", searchQuery);
		intent.putExtras(bundle);
		
		
		startActivity(intent);
		} catch(Exception e){}
	}
	
	/**
	 * Share Button Clicked
	 * @param view
	 */
	public void shareButtonClicked(View view) {
		AppUtils.shareButtonClicked(this, view);
	}
	
	public void reportIconClicked(View view) {
		AppUtils.reportIconClicked(this, view);
	}
	
	public void replyImageCliked(View view) {
		AppUtils.replyImageCliked(this, view);
	}

}

/*
 * Shows the jokes the user has liked in a paged list inside a tab that shares a scrolling header
 * with its holder. onCreateView resets the favorites paging state in JokeCache and builds the list
 * with a placeholder header. onActivityCreated then binds an adapter over JokeCache's favorites
 * list. onScroll requests the next page whenever the end of the list comes into view, and passes
 * every scroll on to the holder together with this tab's position.
 */
package com.dallerel.kannada;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dallerel.kannada.adapter.FavoritesAdapter;
import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.customviews.ScrollTabHolderFragment;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.JokeCache;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MyFavoritesFragment extends ScrollTabHolderFragment implements AbsListView.OnScrollListener {

    private static final String TAG = "MyFavoritesFragment";
    /**
     * Bundle key under which newInstance stores the tab index that onCreateView reads back.
     */
    private static final String POSITION_KEY = "position";

    private ListView postsListView;
    /**
     * Tab index, sent with every forwarded scroll so the holder can tell which tab moved.
     */
    private int position;

    /**
     * Set when a page request starts; while it is true, onScroll sends no further request. It is
     * package-visible, like progressBar and adapter, so other classes in this package can reach
     * it.
     */
    boolean loading = false;
    ProgressBar progressBar;
    FavoritesAdapter adapter;

    /**
     * Shows a short toast only while attached to an activity; any failure is swallowed so a
     * message never interrupts scrolling.
     */
    private void showToast(final String text) {
        try {
            if(getActivity() != null) {
                Toast toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {}
    }

    /**
     * Keeps the position in the arguments Bundle, which the framework restores when it recreates
     * the fragment through the empty constructor.
     */
    public static Fragment newInstance(int position) {
        MyFavoritesFragment fragment = new MyFavoritesFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION_KEY, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Places the first real row, index 1 because the placeholder header sits at 0, scrollHeight
     * pixels from the top to match the shared header. When scrollHeight is 0 and the list is
     * already past the header, say at first visible position 3, it returns and keeps the user's
     * place.
     */
    @Override
    public void adjustScroll(int scrollHeight) {
        if (scrollHeight == 0 && postsListView.getFirstVisiblePosition() >= 1) {
            return;
        }
        postsListView.setSelectionFromTop(1, scrollHeight);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Relies on onCreateView having found postsListView. The adapter wraps the cache's
        // favorites list and is also handed to JokeCache, so the cache holds the same adapter the
        // list shows.
        postsListView.setOnScrollListener(this);
        adapter = new FavoritesAdapter(getActivity(), R.layout.latest_jokes_list_item_for_favorites, JokeCache.getJokeItemsForFavorites());
        JokeCache.setJokeAdapterForFavorites(adapter);

        // Set list adapter
        postsListView.setAdapter(adapter);
    }


    public MyFavoritesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.my_posts_fragment, container, false);
        // Favorites paging state is cleared before the list is built, so each new view starts from
        // the default range.
        try {
            //Reset values to defaults
            JokeCache.resetValuesForFavorites();

            position = getArguments().getInt(POSITION_KEY);
            postsListView = (ListView)v.findViewById(R.id.postsListView);

            // The placeholder reserves room under the holder's header and takes index 0, which is
            // why adjustScroll targets 1 and totalItemCount counts one extra row.
            View placeHolderView = inflater.inflate(R.layout.view_header_placeholder, postsListView, false);
            postsListView.addHeaderView(placeHolderView);

            progressBar = (ProgressBar)v.findViewById(R.id.progressBar1);
        } catch (Exception e) {}
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a screen view to Google Analytics on each resume; errors are ignored.
        try {
            //Google analytics
            R15WordsGoogleAnalytics application = (R15WordsGoogleAnalytics) getActivity()
                    .getApplication();
            Tracker appTracker = application.getTracker(R15WordsGoogleAnalytics.TrackerName.APP_TRACKER);
            appTracker.setScreenName(getString(R.string.title_activity_my_posts_fragment));
            appTracker.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception e) {}
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // True when the last row is visible. With no jokes loaded only the header exists, so 0 + 1
        // == 1 and the first page is requested this way too.
        if((firstVisibleItem + visibleItemCount) == totalItemCount && !loading) {
            if(AppUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                // Marked before the request so scroll callbacks that arrive during the fetch don't
                // send duplicates.
                loading = true;
                progressBar.setVisibility(View.VISIBLE);

                //To fetch next pack of jokes.
                String encId =  AppUtils.getEncIdForUserLikedJokes(AppUtils.getUserId(getActivity()), AppUtils.getLangCodeFromTextValue(AppUtils.getLangId(getActivity())),
                        AppUtils.getEncUserId(getActivity()), JokeCache.getJokeFromForFavorites(), JokeCache.getJokeToForFavorites(), 0, getActivity());

                // The request id above combines the user's ids, the language code and the cache's
                // current from/to range; the callback is given this fragment to act on the reply.
                FavoritesCallback callback = new FavoritesCallback(this);
                ServiceProvider.getJokeoService().readJokesLikedByUser(encId, callback);
            } else {
                String msg = getString(R.string.no_internet);
                showToast(msg);
            }
        }

        // Forwarded whether or not a page was requested, so the shared header follows this list.
        if (scrollListener != null) {
            scrollListener.onScroll(absListView, firstVisibleItem,
                    visibleItemCount, totalItemCount, position);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}

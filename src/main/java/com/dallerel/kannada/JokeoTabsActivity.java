/*
 * Runs the main screen: a swipeable pager of joke tabs mirrored as action-bar tabs, plus a
 * navigation drawer of eight fixed entries that open other screens or log out. onCreate sends a
 * user with no stored id to the splash screen, then builds the drawer and tabs and links pager
 * swipes and tab taps both ways. Views and adapters sit in static fields so the static
 * initializTabsLoadingContent can rebuild the tabs later, which only works after onCreate has
 * filled them. onResume rate-limits an alerts-count request and a server ping by comparing the
 * clock with a stored timestamp. The many public handlers take the clicked View, read the joke
 * text from a sibling view and open a full-screen activity for the matching tab.
 */
package com.dallerel.kannada;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerel.kannada.adapter.DrawerListAdapter;
import com.dallerel.kannada.adapter.JokeTabsPagerAdapter;
import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.model.MenuItem2;
import com.dallerel.kannada.util.AppUtils;
import com.dallerel.kannada.util.GcmRegistrationStarter;
import com.dallerel.kannada.util.JokeCache;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as its own ActionBar.TabListener, so the tabs built in onCreate report selection straight
 * back to onTabSelected.
 */
public class JokeoTabsActivity extends ActionBarActivity implements ActionBar.TabListener {

    /**
     * These fields are static, so they point at the views of the most recently created instance
     * and are shared by every instance; the static methods below depend on onCreate having set
     * them.
     */
    static TextView notificationsText;
    static ViewPager viewPager;
    static ActionBar actionBar;

    static DrawerLayout drawerLayout;
    static private String[] navTitles;
    private static ActionBarDrawerToggle drawerToggle;
    private static String logTag = "JokeoTabsActivity";
    static ListView drawerList;
    private static DrawerListAdapter navAdapter;
    private static ArrayList<MenuItem2> navDrawerItems;
    private static TypedArray navIcons;
    private static JokeTabsPagerAdapter tabsAdapter;
    private static boolean tabSwitchEnabled = true;

    String pendingTabName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jokeo_tabs_activity);

        // Created before the user-id check, so it is built even when the screen is about to
        // redirect to the splash screen.
        new GcmRegistrationStarter(getApplicationContext(), "JokeoTabsActivity");

        // A null or blank user id, such as the empty string that clearUserSession stores on
        // logout, means no signed-in user, so the splash screen is shown instead; any exception
        // from the lookup is ignored and setup goes on.
        try {
            String userId = AppUtils.getUserId(this);
            if ((userId == null) || "".equals(userId.trim())) {
                Intent intent = new Intent(this, SplashScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // finish() does not return from onCreate, so the tab and drawer setup below still
                // runs for the finishing instance.
                finish();
            }
        } catch (Exception e) {

        }

        {//initialize tab details first
            // The tab array must be initialized before getTabArrayAfterInitialization is read
            // further down, or the action bar would get the wrong tab names.
            AppUtils.initializeTabArray(this);
        }
        // One try covers the whole setup, so an exception at any step silently skips every step
        // after it; for example a drawer array with fewer than eight entries throws at the index
        // and leaves the tabs unbuilt.
        try {

            //NavigationDrawer items and icons
            navTitles = getResources().getStringArray(R.array.nav_drawer_items);

            // Icons come from a parallel resource array, so icon i belongs to title i;
            // getResourceId(i, -1) yields -1 when slot i holds no resource.
            navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawerList = (ListView) findViewById(R.id.list_slidermenu);

            // Exactly eight entries, indices 0 to 7, are added by hand, and these positions are
            // the cases that selectNavItem switches on.
            navDrawerItems = new ArrayList<MenuItem2>();

            Log.d(logTag, "navDrawerItems:" + navDrawerItems);
            //adding navigation drawer items to array
            navDrawerItems.add(new MenuItem2(navTitles[0], navIcons.getResourceId(0, -1)));
            navDrawerItems.add(new MenuItem2(navTitles[1], navIcons.getResourceId(1, -1)));
            navDrawerItems.add(new MenuItem2(navTitles[2], navIcons.getResourceId(2, -1)));
            navDrawerItems.add(new MenuItem2(navTitles[3], navIcons.getResourceId(3, -1)));
            navDrawerItems.add(new MenuItem2(navTitles[4], navIcons.getResourceId(4, -1)));
            navDrawerItems.add(new MenuItem2(navTitles[5], navIcons.getResourceId(5, -1)));
            navDrawerItems.add(new MenuItem2(navTitles[6], navIcons.getResourceId(6, -1)));
            navDrawerItems.add(new MenuItem2(navTitles[7], navIcons.getResourceId(7, -1)));

            //recycle the typed array
            navIcons.recycle();

            //setting the nav drawer list adapter
            navAdapter = new DrawerListAdapter(getApplicationContext(),
                    navDrawerItems);
            // The TypedArray was recycled before this point and must not be read again; only the
            // MenuItem2 list keeps the resolved icon ids.
            drawerList.setAdapter(navAdapter);

            // Showing the home button as up lets the drawer toggle treat taps on it as drawer open
            // or close in onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

            // Registered as the drawer listener so the toggle's icon follows the drawer's open
            // state; onPostCreate and onConfigurationChanged keep it in step.
            drawerToggle = new JokeoDrawerToggle(this, this, drawerLayout);

            drawerLayout.setDrawerListener(drawerToggle);


            //slide menu item click listener
            drawerList.setOnItemClickListener(new TabItemClickListener(
                    this));


            viewPager = (ViewPager) findViewById(R.id.pager);
            actionBar = getSupportActionBar();
            // The pager and the action-bar tabs are matched by index: tab i selects page i in
            // onTabSelected, so the adapter's page count must fit the tab array.
            tabsAdapter = new JokeTabsPagerAdapter(
                    getSupportFragmentManager());

            viewPager.setAdapter(tabsAdapter);

            // Tab navigation mode has to be set before tabs are added, or the added tabs are not
            // shown in the action bar.
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

            String[] tabsArray = AppUtils.getTabArrayAfterInitialization(this);


            // The "" + prefix turns a null entry into the text "null" rather than failing.
            for (String tabExtName : tabsArray) {
                // Adding Tabs
                actionBar
                        .addTab(actionBar.newTab().setText("" + tabExtName)
                                .setTabListener(this));
            }


            // Swipes flow back to the action bar through this listener, while tab taps flow to the
            // pager through onTabSelected; both directions are needed to keep them aligned.
            viewPager
                    .setOnPageChangeListener(new TabPageChangeListener(this));

            // Only a fresh start forces the first page; after recreation the pager keeps the page
            // it restored.
            if (savedInstanceState == null) {
                changetab(0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds the action-bar tabs from the current tab array without an activity instance, using
     * the static fields from the last onCreate; if they were never set, the NullPointerException
     * is caught and only logged.
     */
    public static void initializTabsLoadingContent() {
        try {

            Log.d(logTag, "reloading tabs...");
            // All old tabs are removed first, so a tab array that shrank leaves no stale tabs
            // behind.
            actionBar.removeAllTabs();
            // Uses the variant without a context, unlike onCreate, and reads whatever tab array
            // was last initialized.
            String[] tabsArray = AppUtils.getTabArrayAfterInitialization();

            Log.d(logTag, "tabs length:::" + tabsArray.length);
            for (String tabExtName : tabsArray) {
                Log.d(logTag, "adding TAB and Listener for " + tabExtName);
                // Adding Tabs
                actionBar
                        .addTab(actionBar.newTab().setText("" + tabExtName)
                                .setTabListener(new TabSelectListener()));
            }

            // This replaces the TabPageChangeListener set in onCreate, since a ViewPager holds
            // only one such listener.
            viewPager
                    .setOnPageChangeListener(new NavPageChangeListener());

            // Called after the tabs are rebuilt so the pager asks the adapter for its pages again
            // and matches the new tab list.
            tabsAdapter.notifyDataSetChanged();

            Log.d(logTag, "TABS reloaded....");
        } catch (Exception e) {
            Log.d(logTag, "ERROR RELOADING TABS...");
        }
    }

    /**
     * Static, and relies on drawerLayout and drawerList from the last onCreate.
     */
    public static boolean isDrawerOpened() {
        return drawerLayout.isDrawerOpen(drawerList);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(drawerList);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passed on so the drawer toggle can adjust its icon, for example after rotation, since
        // the activity handles this change itself.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.jokeo_tabs, menu);

        // Needs the notifications item to have an action view containing the count TextView;
        // without it this throws, since nothing here catches it.
        MenuItem item = menu.findItem(R.id.notifications);

        View notifCount = item.getActionView();

        // Stored in a static field so the count can be updated from outside this method once the
        // alerts reply arrives.
        notificationsText = (TextView) notifCount.findViewById(R.id.actionbar_notifcation_textview);

        AppUtils.actionbarMenuIcons(this, menu, getComponentName());


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The gap since the last alerts update is cut to whole minutes by integer division;
            // for example 5 min 59 s is 359000 ms, giving 5, which does not exceed 5, so nothing
            // is sent until at least 6 whole minutes have passed.
            long currentTimeInMillies = Calendar.getInstance().getTimeInMillis();
            long timeDifInMilliSec = currentTimeInMillies - AppUtils.getLastAlertsUpdatedTime(this);
            long timeDifMin = timeDifInMilliSec / (60 * 1000);

            Log.d(logTag, "currentTimeInMillies:" + currentTimeInMillies + ", timeDifInMilliSec:" + timeDifInMilliSec + ", timeDifMin:" + timeDifMin);

            if (timeDifMin > 5) {//Update only once in every 5 min
                // The timestamp is stored before the request is sent, so a failed request still
                // waits out the next interval.
                AppUtils.storeLastAlertsUpdatedTime(this, currentTimeInMillies);
                //call service to get alerts count
                ServiceProvider.getJokeoService().alertsCount(AppUtils
                                .getUserId
                                        (this),
                        AppUtils.getLangCodeFromTextValue(AppUtils.getLangId(this)), new AlertsCallback(JokeoTabsActivity.this));
            }

            // The gap since the last ping, in whole hours; more than 24 means at least 25 whole
            // hours, so 24 h 59 min gives 24 and no ping.
            if (((currentTimeInMillies - AppUtils.getLastPingUpdatedTime(this)) / (60 * 60 * 1000)) > 24) {
                //ping the server when more than 24 hours have passed
                AppUtils.storeLastPingUpdatedTime(this, currentTimeInMillies);

                ServiceProvider.getJokeoService().pingServer
                        (AppUtils.getUserId(this),
                                AppUtils.getDeviceId4mServer(this), new
                        PlaceholderCallback
                        (JokeoTabsActivity.this));

            }

        } catch (Exception e) {
        }

        // Runs outside the try above, so the action bar is reloaded even when the alert or ping
        // checks throw.
        AppUtils appUtils = new AppUtils();
        appUtils.loadActionBarOnResume(this, getString(R.string.tabs_activity_screen_name));

        // Re-initialized on every resume so tab data changed in another screen is picked up; the
        // tabs already shown are not rebuilt here.
        AppUtils.initializeTabArray(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle sees the item first, so a tap on the home icon opens or closes the
        // drawer and is consumed.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            // The compose action is handled here; every other item goes to the default handling.
            case R.id.composeImage:
                AppUtils.composeIconClicked(this);

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }


    }


    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

        // An open drawer is closed first so the selected page is not hidden behind it; any
        // exception is ignored, leaving the pager where it was.
        try {
            if (isDrawerOpened()) {
                closeDrawer();
            }
            // Tab position maps straight to pager index, which relies on tabs and pages being in
            // the same order.
            viewPager.setCurrentItem(tab.getPosition());
        } catch (Exception e) {


        }

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    /**
     * These handlers take only the clicked View, the public void name(View) shape Android needs
     * for click handlers set in layout XML, and pass the work to AppUtils with this activity as
     * context.
     */
    public void likeImageCliked(View buttonImage) {
        AppUtils.likeImageClicked(this, buttonImage);

    }

    public void shareButtonClicked(View linearLayout) {
        AppUtils.shareButtonClicked(this, linearLayout);
    }


    public void replyImageCliked(View buttonImage) {
        AppUtils.replyImageCliked(this, buttonImage);

    }

    public void reportIconClicked(View buttonImage) {
        AppUtils.reportIconClicked(this, buttonImage);
    }

    public void composeIconClicked(View buttonImage) {
        Log.d(logTag, "COMPOSE CLICKED");
        AppUtils.composeIconClicked(this);
    }

    /**
     * Maps a drawer position to a screen; positions are the indices of navDrawerItems from
     * onCreate.
     */
    void selectNavItem(int position) {
        // Start the selected screen, then highlight the selected item and close the drawer;
        // a failure while starting the screen leaves the drawer as it is

        try {

            // Cases are not in numeric order, but each one ends in break, so there is no
            // fall-through between them.
            switch (position) {
                case 0:
                    try {

                        // A sign-in type equal to registration_type_nn sends the user to
                        // LandingActivity instead of the profile; the break leaves the switch, so
                        // MyProfile is not started.
                        if (getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(this))) {
                            Intent intent = new Intent(this, LandingActivity.class);
                            startActivity(intent);
                            break;
                        }
                    } catch (Exception e) {
                    }
                    // Reached when the sign-in type does not match or when reading it throws.
                    startActivity(new Intent(this, MyProfile.class));
                    break;

                case 1:
                    startActivity(new Intent(this, StopNotificationsActivity.class));
                    break;
                    //settings
                case 6:
                    startActivity(new Intent(this, SettingsActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(this, FeedBackActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(this, AboutR15Words.class));
                    break;

                case 4:
                    startActivity(new Intent(this, RateYourExperience.class));
                    break;

                case 5:
                    // Builds an ACTION_SEND text intent so the user can pick any app that shares
                    // plain text.
                    Intent shareIntent = new Intent();

                    shareIntent.setAction(Intent.ACTION_SEND);

                    String shareText = "Just discovered DalleRel app. Install it and give it a try... https://play.google.com/store/apps/details?id=com.dallerel.kannada";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                    break;

                    //log-out
                case 7:
                    // Logout clears the stored session before LandingActivity starts, then
                    // finishes this screen, so going back does not return to the signed-in tabs.
                    clearUserSession();
                    startActivity(new Intent(this, LandingActivity.class));
                    finish();
                    break;

            }
            // Runs for every position, including ones with no case, as long as the switch did not
            // throw; the entry is then marked checked and the drawer closes.
            drawerList.setItemChecked(position, true);
            drawerList.setSelection(position);
            drawerLayout.closeDrawer(drawerList);
        } catch (Exception e) {

        }
    }


    /**
     * Jumps straight to the pager page at index 2, the third tab.
     */
    public void viewRedeem(View buttonImage) {
        try {
            changetab(2);
        } catch (Exception e) {
        }
    }


    /**
     * The joke text is read from the view with id textView5 in the clicked view's parent, so the
     * handler only works when the clicked view sits in the same layout as that TextView.
     */
    public void textJokeClickedForNsfw(View textView1) {
        try {
            TextView text = (TextView) ((ViewGroup) textView1.getParent()).findViewById(R.id.textView5);
            String jokeComplete = text.getText() + "";

            // Splits the text on the _:R:_ separator; it holds no regex metacharacters, so it is
            // matched literally; for example "a_:R:_b" gives ["a", "b"], and text without it gives
            // one element.
            String[] jokesArray = jokeComplete.split("_:R:_");
            Log.d(logTag, text.getText() + " has been clicked " + jokesArray.length);

            Intent fullViewIntent = new Intent(this, FullScreenJokeViewActivityForNsfw.class);

            // Both the split parts and the whole text are passed on, so the receiving screen gets
            // the joke either way.
            fullViewIntent.putExtras(new AppUtils().getBundle(jokesArray, jokeComplete));

            startActivity(fullViewIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as the other text handlers; only the full-screen activity opened differs.
     */
    public void textJokeClickedForText(View textView1) {
        try {
            TextView text = (TextView) ((ViewGroup) textView1.getParent()).findViewById(R.id.textView5);
            String jokeComplete = text.getText() + "";

            String[] jokesArray = jokeComplete.split("_:R:_");
            Log.d(logTag, text.getText() + " has been clicked " + jokesArray.length);

            Intent fullViewIntent = new Intent(this, FullScreenJokeViewActivityForText.class);

            fullViewIntent.putExtras(new AppUtils().getBundle(jokesArray, jokeComplete));

            startActivity(fullViewIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as the other text handlers; only the full-screen activity opened differs.
     */
    public void textJokeClickedForPopular(View textView1) {
        try {
            TextView text = (TextView) ((ViewGroup) textView1.getParent()).findViewById(R.id.textView5);
            String jokeComplete = text.getText() + "";

            String[] jokesArray = jokeComplete.split("_:R:_");
            Log.d(logTag, text.getText() + " has been clicked " + jokesArray.length);

            Intent fullViewIntent = new Intent(this, FullScreenJokeViewActivityForPopular.class);

            fullViewIntent.putExtras(new AppUtils().getBundle(jokesArray, jokeComplete));

            startActivity(fullViewIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as the other text handlers; only the full-screen activity opened differs.
     */
    public void textJokeClickedForLatest(View textView1) {
        try {
            TextView text = (TextView) ((ViewGroup) textView1.getParent()).findViewById(R.id.textView5);
            String jokeComplete = text.getText() + "";

            String[] jokesArray = jokeComplete.split("_:R:_");
            Log.d(logTag, text.getText() + " has been clicked " + jokesArray.length);

            Intent fullViewIntent = new Intent(this, FullScreenJokeViewActivityForLatest.class);

            fullViewIntent.putExtras(new AppUtils().getBundle(jokesArray, jokeComplete));

            startActivity(fullViewIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as the other text handlers; only the full-screen activity opened differs.
     */
    public void textJokeClickedForRandom(View textView1) {
        try {
            TextView text = (TextView) ((ViewGroup) textView1.getParent()).findViewById(R.id.textView5);
            String jokeComplete = text.getText() + "";

            String[] jokesArray = jokeComplete.split("_:R:_");
            Log.d(logTag, text.getText() + " has been clicked " + jokesArray.length);

            Intent fullViewIntent = new Intent(this, FullScreenJokeViewActivityForRandom.class);

            fullViewIntent.putExtras(new AppUtils().getBundle(jokesArray, jokeComplete));

            startActivity(fullViewIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as the other text handlers; only the full-screen activity opened differs.
     */
    public void textJokeClickedForGif(View textView1) {
        try {
            TextView text = (TextView) ((ViewGroup) textView1.getParent()).findViewById(R.id.textView5);
            String jokeComplete = text.getText() + "";

            String[] jokesArray = jokeComplete.split("_:R:_");
            Log.d(logTag, text.getText() + " has been clicked " + jokesArray.length);

            Intent fullViewIntent = new Intent(this, FullScreenJokeViewActivityForGif.class);

            fullViewIntent.putExtras(new AppUtils().getBundle(jokesArray, jokeComplete));

            startActivity(fullViewIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Image taps branch on the view's content description: an image marked NSFWIMAGE does not open
     * the joke but sends the user elsewhere.
     */
    public void imageJokeClickedForNsfw(View textView1) {
        try {
            if ("NSFWIMAGE".equals(textView1.getContentDescription())) {
                // Users whose sign-in type equals registration_type_nn go to LandingActivity, and
                // all others go to SettingsActivity.
                if (getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(this))) {
                    Intent intent = new Intent(this, LandingActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, SettingsActivity.class));
                }
            } else {
                /* onAdloading */
                try {

                    // The interstitial block catches Throwable, so a failed ad, including a parent
                    // that is not a RelativeLayout, never stops the joke from opening below.
                    String addUnitId = AppUtils.getAddUnitId(getString(R.string.doj_JokeoTabsActivity_image_joke_clicked_interstitial_add_unit_id), this);
                    Log.d(logTag, "addUnitId : " + addUnitId);

                    // A null or blank ad unit id skips the ad and goes straight to the joke.
                    if (addUnitId != null && !"".equals(addUnitId.trim())) {
                        AppUtils appUtils = new AppUtils();
                        appUtils.interstitialAd(this, (RelativeLayout) textView1.getParent(), addUnitId);
                    }

                } catch (Throwable th) {
                }
                /* onAdloading */

                TextView text = (TextView) ((ViewGroup) textView1.getParent()).findViewById(R.id.textView5);
                // Read the same way as in the text handlers: the textView5 sibling's text, split
                // on the separator.
                String jokeComplete = text.getText() + "";

                String[] jokesArray = jokeComplete.split("_:R:_");
                Log.d(logTag, text.getText() + " has been clicked " + jokesArray.length);

                Intent fullViewIntent = new Intent(this, FullScreenJokeViewActivityForNsfw.class);

                fullViewIntent.putExtras(new AppUtils().getBundle(jokesArray, jokeComplete));

                startActivity(fullViewIntent);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Same content-description branching and ad step as imageJokeClickedForNsfw; only the
     * full-screen activity differs.
     */
    public void imageJokeClickedForText(View textView1) {
        try {
            if ("NSFWIMAGE".equals(textView1.getContentDescription())) {
                if (getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(this))) {
                    Intent intent = new Intent(this, LandingActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, SettingsActivity.class));
                }
            } else {
				/* onAdloading */
                try {

                    String addUnitId = AppUtils.getAddUnitId(getString(R.string.doj_JokeoTabsActivity_image_joke_clicked_interstitial_add_unit_id), this);
                    Log.d(logTag, "addUnitId : " + addUnitId);

                    if (addUnitId != null && !"".equals(addUnitId.trim())) {
                        AppUtils appUtils = new AppUtils();
                        appUtils.interstitialAd(this, (RelativeLayout) textView1.getParent(), addUnitId);
                    }

                } catch (Throwable th) {
                }
                /* onAdloading */
                TextView text = (TextView) ((ViewGroup) textView1.getParent()).findViewById(R.id.textView5);
                String jokeComplete = text.getText() + "";

                String[] jokesArray = jokeComplete.split("_:R:_");
                Log.d(logTag, text.getText() + " has been clicked " + jokesArray.length);

                Intent fullViewIntent = new Intent(this, FullScreenJokeViewActivityForText.class);

                fullViewIntent.putExtras(new AppUtils().getBundle(jokesArray, jokeComplete));

                startActivity(fullViewIntent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same content-description branching and ad step as imageJokeClickedForNsfw; only the
     * full-screen activity differs.
     */
    public void imageJokeClickedForPopular(View textView1) {
        try {
            if ("NSFWIMAGE".equals(textView1.getContentDescription())) {
                if (getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(this))) {
                    Intent intent = new Intent(this, LandingActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, SettingsActivity.class));
                }
            } else {
				/* onAdloading */
                try {

                    String addUnitId = AppUtils.getAddUnitId(getString(R.string.doj_JokeoTabsActivity_image_joke_clicked_interstitial_add_unit_id), this);
                    Log.d(logTag, "addUnitId : " + addUnitId);

                    if (addUnitId != null && !"".equals(addUnitId.trim())) {
                        AppUtils appUtils = new AppUtils();
                        appUtils.interstitialAd(this, (RelativeLayout) textView1.getParent(), addUnitId);
                    }

                } catch (Throwable th) {
                }
                /* onAdloading */
                TextView text = (TextView) ((ViewGroup) textView1.getParent()).findViewById(R.id.textView5);
                String jokeComplete = text.getText() + "";

                String[] jokesArray = jokeComplete.split("_:R:_");
                Log.d(logTag, text.getText() + " has been clicked " + jokesArray.length);

                Intent fullViewIntent = new Intent(this, FullScreenJokeViewActivityForPopular.class);

                fullViewIntent.putExtras(new AppUtils().getBundle(jokesArray, jokeComplete));

                startActivity(fullViewIntent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same content-description branching and ad step as imageJokeClickedForNsfw; only the
     * full-screen activity differs.
     */
    public void imageJokeClickedForLatest(View textView1) {
        try {
            if ("NSFWIMAGE".equals(textView1.getContentDescription())) {
                if (getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(this))) {
                    Intent intent = new Intent(this, LandingActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, SettingsActivity.class));
                }
            } else {
				/* onAdloading */
                try {

                    String addUnitId = AppUtils.getAddUnitId(getString(R.string.doj_JokeoTabsActivity_image_joke_clicked_interstitial_add_unit_id), this);
                    Log.d(logTag, "addUnitId : " + addUnitId);

                    if (addUnitId != null && !"".equals(addUnitId.trim())) {
                        AppUtils appUtils = new AppUtils();
                        appUtils.interstitialAd(this, (RelativeLayout) textView1.getParent(), addUnitId);
                    }

                } catch (Throwable th) {
                }
                /* onAdloading */
                TextView text = (TextView) ((ViewGroup) textView1.getParent()).findViewById(R.id.textView5);
                String jokeComplete = text.getText() + "";

                String[] jokesArray = jokeComplete.split("_:R:_");
                Log.d(logTag, text.getText() + " has been clicked " + jokesArray.length);

                Intent fullViewIntent = new Intent(this, FullScreenJokeViewActivityForLatest.class);

                fullViewIntent.putExtras(new AppUtils().getBundle(jokesArray, jokeComplete));

                startActivity(fullViewIntent);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Same content-description branching and ad step as imageJokeClickedForNsfw; only the
     * full-screen activity differs.
     */
    public void imageJokeClickedForRandom(View textView1) {
        try {
            if ("NSFWIMAGE".equals(textView1.getContentDescription())) {
                if (getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(this))) {
                    Intent intent = new Intent(this, LandingActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, SettingsActivity.class));
                }
            } else {
				/* onAdloading */

                try {

                    String addUnitId = AppUtils.getAddUnitId(getString(R.string.doj_JokeoTabsActivity_image_joke_clicked_interstitial_add_unit_id), this);
                    Log.d(logTag, "addUnitId : " + addUnitId);

                    if (addUnitId != null && !"".equals(addUnitId.trim())) {
                        AppUtils appUtils = new AppUtils();
                        appUtils.interstitialAd(this, (RelativeLayout) textView1.getParent(), addUnitId);
                    }

                } catch (Throwable th) {
                }

                /* onAdloading */

                TextView text = (TextView) ((ViewGroup) textView1.getParent()).findViewById(R.id.textView5);
                String jokeComplete = text.getText() + "";

                String[] jokesArray = jokeComplete.split("_:R:_");
                Log.d(logTag, text.getText() + " has been clicked " + jokesArray.length);

                Intent fullViewIntent = new Intent(this, FullScreenJokeViewActivityForRandom.class);

                fullViewIntent.putExtras(new AppUtils().getBundle(jokesArray, jokeComplete));

                startActivity(fullViewIntent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same content-description branching and ad step as imageJokeClickedForNsfw; only the
     * full-screen activity differs.
     */
    public void imageJokeClickedForGif(View textView1) {
        try {
            if ("NSFWIMAGE".equals(textView1.getContentDescription())) {
                if (getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(this))) {
                    Intent intent = new Intent(this, LandingActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, SettingsActivity.class));
                }
            } else {
				/* onAdloading */
                try {
                    String addUnitId = AppUtils.getAddUnitId(getString(R.string.doj_JokeoTabsActivity_image_joke_clicked_interstitial_add_unit_id), this);
                    Log.d(logTag, "addUnitId : " + addUnitId);
                    if (addUnitId != null && !"".equals(addUnitId.trim())) {
                        AppUtils appUtils = new AppUtils();
                        appUtils.interstitialAd(this, (RelativeLayout) textView1.getParent(), addUnitId);
                    }
                } catch (Throwable th) {
                }
                /* onAdloading */
                TextView text = (TextView) ((ViewGroup) textView1.getParent()).findViewById(R.id.textView5);
                String jokeComplete = text.getText() + "";
                String[] jokesArray = jokeComplete.split("_:R:_");
                Log.d(logTag, text.getText() + " has been clicked " + jokesArray.length);
                Intent fullViewIntent = new Intent(this, FullScreenJokeViewActivityForGif.class);
                fullViewIntent.putExtras(new AppUtils().getBundle(jokesArray, jokeComplete));
                startActivity(fullViewIntent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Wipes the signed-in state; nothing here catches exceptions, so a failure leaves the steps
     * after it undone and escapes to selectNavItem's catch.
     */
    private void clearUserSession() {
        // Storing an empty id is what onCreate reads as signed out, so the next launch goes to the
        // splash screen.
        AppUtils.storeUserId("", this);
        AppUtils.storeEncUserId("", this);

        AppUtils.storeUserName("", this);
        AppUtils.storeUserLinkURL("", this);
        AppUtils.removeDataFromPref(this, "alerts");

        // Tab and cached joke data are reset so the next user does not see the previous user's
        // tabs or jokes.
        AppUtils.initializeTabArrayOnLogOut(this);
        JokeCache.resetValuesOnLogOut();

        // Language settings are reset last, after identity, tabs and cache.
        AppUtils.initializeLangSetOnLogOut(this);
    }

    public void disableTab() {
        // Passes -1 straight to the pager; the page shown then depends on how ViewPager treats an
        // index below 0.
        viewPager.setCurrentItem(-1);
    }

    /**
     * Sets the pager page directly; the change listener set in onCreate then keeps the action-bar
     * tab in step.
     */
    public void changetab(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Holds the same rate-limited alerts and ping logic as onResume, in its own try so failures
     * are ignored.
     */
    private void refreshAlertsAndPing() {
        //call service to get alerts count
        try {
            long currentTimeInMillies = Calendar.getInstance().getTimeInMillis();
            long timeDifInMilliSec = currentTimeInMillies - AppUtils.getLastAlertsUpdatedTime(this);
            long timeDifMin = timeDifInMilliSec / (60 * 1000);

            Log.d(logTag, "currentTimeInMillies:" + currentTimeInMillies + ", timeDifInMilliSec:" + timeDifInMilliSec + ", timeDifMin:" + timeDifMin);

            if (timeDifMin > 5) {//Update only once in every 5 min
                AppUtils.storeLastAlertsUpdatedTime(this, currentTimeInMillies);
                ServiceProvider.getJokeoService().alertsCount(AppUtils
                                .getUserId
                                        (this)
                        , AppUtils.getLangCodeFromTextValue(AppUtils.getLangId(this)), new AlertsCallback(JokeoTabsActivity.this));
            }

            // Whole hours since the last ping; more than 24, that is at least 25, also stores
            // the ping time and pings with the user and device ids.
            if (((currentTimeInMillies - AppUtils.getLastPingUpdatedTime(this)) / (60 * 60 * 1000)) > 24) {
                //ping the server when more than 24 hours have passed
                AppUtils.storeLastPingUpdatedTime(this, currentTimeInMillies);

                ServiceProvider.getJokeoService().pingServer
                        (AppUtils.getUserId(this),
                                AppUtils.getDeviceId4mServer(this), new
                        PlaceholderCallback
                        (JokeoTabsActivity.this));

            }
        } catch (Exception e) {
        }
    }

}

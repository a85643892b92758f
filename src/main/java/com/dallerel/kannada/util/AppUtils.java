/*
 * Provides static and instance helpers shared by the app's activities: banner and interstitial
 * ads, analytics screen hits, action bar and search setup, click handlers for joke rows (like,
 * report, reply, share), and many small SharedPreferences getters and setters, most of which keep
 * each value in its own preferences file. Request and registration builders gather user and device
 * fields, replace empty ones with placeholders such as non or -1, join them with SEPARATOR and
 * pass the result through an Encryptor keyed by a string resource. Static fields carry the clicked
 * joke row between a click and its callbacks, while the ad views belong to one instance.
 * pauseAdView, resumeAdView and destroyAdView must therefore be called on the same AppUtils that
 * created the banner. Most methods swallow exceptions and return null, an empty string or a
 * default instead of throwing.
 */
package com.dallerel.kannada.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerel.kannada.ComposeActivity;
import com.dallerel.kannada.JokeoTabsActivity;
import com.dallerel.kannada.LandingActivity;
import com.dallerel.kannada.Notifications;
import com.dallerel.kannada.R;
import com.dallerel.kannada.R15WordsGoogleAnalytics;
import com.dallerel.kannada.ReplyActivity;
import com.dallerel.kannada.SearchActivity;
import com.dallerel.kannada.SharePageActivity;
import com.dallerel.kannada.api.ServiceProvider;
import com.dallerel.kannada.model.JokeItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mixes instance state (the ad views) with static state (tab names, language maps, like and report
 * state) that every caller in the process shares.
 */
public final class AppUtils
{
	// names of the joke tabs
	private static LinkedHashSet<String> tabArray = new LinkedHashSet<String>();
	/**
	 * Language name to numeric code; kept in step with langTextByCode by the static block and by
	 * setLangCodeForTextValue.
	 */
	private static HashMap<String, Integer> langCodeByText = new HashMap<String, Integer>();
	/**
	 * Reverse of langCodeByText, numeric code to language name.
	 */
	private static HashMap<Integer, String> langTextByCode = new HashMap<Integer, String>();
	/**
	 * Delimiter placed between fields of every request string built here; a field value that
	 * itself contained this text could not be told apart from a boundary in the joined string.
	 */
	private static final String SEPARATOR = "$ #";
	/**
	 * Text of the row last opened for reporting, set by reportIconClicked just before its popup
	 * appears; being static, each new report overwrites it.
	 */
	static String reportedText;
	private static final String UTILS_TAG = "com.dallerel.kannada.util.Utils";
	/**
	 * Banner from the latest bannerAd or bannerAdAlignParentTop call on this instance; each call
	 * replaces it, so the lifecycle methods reach only the newest banner.
	 */
	private AdView bannerAdView;
	/**
	 * Interstitial from the latest interstitial call on this instance; the listener set on it is
	 * given this AppUtils.
	 */
	InterstitialAd interstitialAd;
	boolean veryFirstAdPending = true;
	/**
	 * Runs once at class load. Every language code is written to both maps so name-to-code and
	 * code-to-name lookups agree; codes run from 100000 to 100055 and 100051 is not assigned.
	 */
	static
	{
		tabArray.add("RANDOM");
		tabArray.add("LATEST");
		tabArray.add("POPULAR");
		tabArray.add("LATEST");
		tabArray.add("TEXT");
		tabArray.add("GIF");
		tabArray.add("NSFW");

		langCodeByText.put("ARABIC", 100014);
		langTextByCode.put(100014, "ARABIC");
		langCodeByText.put("ENGLISH", 100000);
		langTextByCode.put(100000, "ENGLISH");
		langCodeByText.put("HINDI", 100001);
		langTextByCode.put(100001, "HINDI");
		langCodeByText.put("BENGALI", 100002);
		langTextByCode.put(100002, "BENGALI");
		langCodeByText.put("TELUGU", 100003);
		langTextByCode.put(100003, "TELUGU");
		langCodeByText.put("MARATHI", 100004);
		langTextByCode.put(100004, "MARATHI");
		langCodeByText.put("TAMIL", 100005);
		langTextByCode.put(100005, "TAMIL");
		langCodeByText.put("URDU", 100006);
		langTextByCode.put(100006, "URDU");
		langCodeByText.put("GUJARATI", 100007);
		langTextByCode.put(100007, "GUJARATI");
		langCodeByText.put("KANNADA", 100008);
		langTextByCode.put(100008, "KANNADA");
		langCodeByText.put("MALAYALAM", 100009);
		langTextByCode.put(100009, "MALAYALAM");
		langCodeByText.put("ORIYA", 100010);
		langTextByCode.put(100010, "ORIYA");
		langCodeByText.put("PUNJABI", 100011);
		langTextByCode.put(100011, "PUNJABI");
		langCodeByText.put("ASSAMESE", 100012);
		langTextByCode.put(100012, "ASSAMESE");
		langCodeByText.put("AFRIKAANS", 100013);
		langTextByCode.put(100013, "AFRIKAANS");
		langCodeByText.put("BULGARIAN", 100015);
		langTextByCode.put(100015, "BULGARIAN");
		langCodeByText.put("CZECH", 100016);
		langTextByCode.put(100016, "CZECH");
		langCodeByText.put("CATALAN", 100017);
		langTextByCode.put(100017, "CATALAN");
		langCodeByText.put("DANISH", 100018);
		langTextByCode.put(100018, "DANISH");
		langCodeByText.put("GERMAN", 100019);
		langTextByCode.put(100019, "GERMAN");
		langCodeByText.put("GREEK", 100020);
		langTextByCode.put(100020, "GREEK");
		langCodeByText.put("SPANISH", 100021);
		langTextByCode.put(100021, "SPANISH");
		langCodeByText.put("ESTONIAN", 100022);
		langTextByCode.put(100022, "ESTONIAN");
		langCodeByText.put("FARSI", 100023);
		langTextByCode.put(100023, "FARSI");
		langCodeByText.put("FRENCH", 100024);
		langTextByCode.put(100024, "FRENCH");
		langCodeByText.put("FINNISH", 100025);
		langTextByCode.put(100025, "FINNISH");
		langCodeByText.put("HEBREW", 100026);
		langTextByCode.put(100026, "HEBREW");
		langCodeByText.put("CROATIAN", 100027);
		langTextByCode.put(100027, "CROATIAN");
		langCodeByText.put("HUNGARIAN", 100028);
		langTextByCode.put(100028, "HUNGARIAN");
		langCodeByText.put("INDONESIAN", 100029);
		langTextByCode.put(100029, "INDONESIAN");
		langCodeByText.put("ITALIAN", 100030);
		langTextByCode.put(100030, "ITALIAN");
		langCodeByText.put("JAPANESE", 100031);
		langTextByCode.put(100031, "JAPANESE");
		langCodeByText.put("KOREAN", 100032);
		langTextByCode.put(100032, "KOREAN");
		langCodeByText.put("LITHUANIAN", 100033);
		langTextByCode.put(100033, "LITHUANIAN");
		langCodeByText.put("LATVIAN", 100034);
		langTextByCode.put(100034, "LATVIAN");
		langCodeByText.put("FYRO MACEDONIAN", 100035);
		langTextByCode.put(100035, "FYRO MACEDONIAN");
		langCodeByText.put("POLISH", 100036);
		langTextByCode.put(100036, "POLISH");
		langCodeByText.put("PORTUGUESE", 100037);
		langTextByCode.put(100037, "PORTUGUESE");
		langCodeByText.put("ROMANIAN", 100038);
		langTextByCode.put(100038, "ROMANIAN");
		langCodeByText.put("RUSSIAN", 100039);
		langTextByCode.put(100039, "RUSSIAN");
		langCodeByText.put("SLOVAK", 100040);
		langTextByCode.put(100040, "SLOVAK");
		langCodeByText.put("SLOVENIAN", 100041);
		langTextByCode.put(100041, "SLOVENIAN");
		langCodeByText.put("ALBANIAN", 100042);
		langTextByCode.put(100042, "ALBANIAN");
		langCodeByText.put("SWEDISH", 100043);
		langTextByCode.put(100043, "SWEDISH");
		langCodeByText.put("SWAHILI", 100044);
		langTextByCode.put(100044, "SWAHILI");
		langCodeByText.put("THAI", 100045);
		langTextByCode.put(100045, "THAI");
		langCodeByText.put("TAGALOG", 100046);
		langTextByCode.put(100046, "TAGALOG");
		langCodeByText.put("TURKISH", 100047);
		langTextByCode.put(100047, "TURKISH");
		langCodeByText.put("UKRAINIAN", 100048);
		langTextByCode.put(100048, "UKRAINIAN");
		langCodeByText.put("VIETNAMESE", 100049);
		langTextByCode.put(100049, "VIETNAMESE");
		langCodeByText.put("CHINESE", 100050);
		langTextByCode.put(100050, "CHINESE");
		langCodeByText.put("NEPALI", 100052);
		langTextByCode.put(100052, "NEPALI");
		langCodeByText.put("DUTCH", 100053);
		langTextByCode.put(100053, "DUTCH");
		langCodeByText.put("NORWEGIAN", 100054);
		langTextByCode.put(100054, "NORWEGIAN");
		langCodeByText.put("SOMALI", 100055);
		langTextByCode.put(100055, "SOMALI");
	}

	/**
	 * State of the joke row whose heart was last pressed, filled in by likeImageClicked before the
	 * like or unlike request goes out; only one row's state is held at a time.
	 */
	static TextView likeCountView = null;
	static ImageView heartImageView = null;
	static int likeCount = 0;
	static String[] jokeParts = null;
	/**
	 * Guard against overlapping like requests: likeImageClicked clears it on entry and sets it
	 * back only on the guest redirect or on an exception, so after a request is sent it stays
	 * false until other code restores it.
	 */
	static boolean likeEnabled = true;
	static String pageName;

	/**
	 * Creates a standard banner, adds it at full width and wrapped height along the bottom of the
	 * given layout, and starts loading it. Any exception is swallowed and no banner appears.
	 */
	public final void bannerAd(Context context,RelativeLayout relative,String adUnitId)
	{
		try
		{
			// Replacing the field means a banner from an earlier call no longer gets pause, resume
			// or destroy through this instance.
			bannerAdView = new AdView(context);
			bannerAdView.setAdSize(AdSize.BANNER);
			bannerAdView.setAdUnitId(adUnitId);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			relative.addView(bannerAdView, layoutParams);
			// The emulator test-device constant makes emulator runs receive test ads; real devices
			// get normal requests.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			bannerAdView.loadAd(adRequest);
		}
		catch(Exception e) {}
	}
	
	/**
	 * Same steps as bannerAd, but the banner is aligned to the top of the layout; it also replaces
	 * bannerAdView.
	 */
	public final void bannerAdAlignParentTop(Context context,RelativeLayout relative,String adUnitId)
	{
		try
		{
			bannerAdView = new AdView(context);
			bannerAdView.setAdSize(AdSize.BANNER);
			bannerAdView.setAdUnitId(adUnitId);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			relative.addView(bannerAdView, layoutParams);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			bannerAdView.loadAd(adRequest);
		}
		catch(Exception e) {}
	}

	/**
	 * Starts an asynchronous interstitial load with an InterstitialAdListener built from this
	 * instance and the context; nothing in this method shows the ad.
	 */
	public final void interstitialAd(Context context,RelativeLayout relative,String adUnitId)
	{
		try
		{
			interstitialAd = new InterstitialAd(context);
			interstitialAd.setAdUnitId(adUnitId);
			interstitialAd.setAdListener(new InterstitialAdListener(this,context));
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			interstitialAd.loadAd(adRequest);
		}
		catch(Exception e) {}
	}
	
	/**
	 * Loads an interstitial only while the persisted first-time flag is false, with
	 * InterstitialAdLoadListener as the listener.
	 */
	public final void veryFirstPageInterstitialAd(Context context,RelativeLayout relative,String adUnitId)
	{
		boolean alreadyVeryFistPageAdDisplayed = getVeryFirstTimeInterAdDisplayed(context);
		if(!alreadyVeryFistPageAdDisplayed)
		{
			try
			{
				interstitialAd = new InterstitialAd(context);
				interstitialAd.setAdUnitId(adUnitId);
				interstitialAd.setAdListener(new InterstitialAdLoadListener(this,context));
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				interstitialAd.loadAd(adRequest);
			}
			catch(Exception e) {}
			// Written outside the try, so the flag is set even when creating or requesting the ad
			// threw. The flag lives in preferences, so later calls never retry, even after a
			// restart.
			setVeryFirstTimeInterAdDisplayed(context,true);
		}
	}
	
	
	/**
	 * Forward the host's lifecycle to the newest banner. This and pauseAdView and destroyAdView do
	 * nothing until a banner method has run on this instance, and destroy does not clear the
	 * field.
	 */
	public final void resumeAdView()
	{
		if (bannerAdView != null)
		{
			bannerAdView.resume();
		}
	}
	
	public final void destroyAdView()
	{
		if (bannerAdView != null)
		{
			bannerAdView.destroy();
		}
	}
	
	public final void pauseAdView()
	{
		if (bannerAdView != null)
		{
			bannerAdView.pause();
		}
	}
	
	/**
	 * Copies a reply row's fields into a Bundle by position. sArray needs at least 13 entries,
	 * indexes 0 to 12, otherwise ArrayIndexOutOfBoundsException reaches the caller. clickedOn is
	 * always REPLY here, against JOKE in getBundle.
	 */
	public final Bundle getBundleForReply(String[] sArray,String text)
	{
		Bundle bundle = new Bundle();
		bundle.putString("id", sArray[0]);
		bundle.putString("type", sArray[1]);
		bundle.putString("refId", sArray[2]);
		bundle.putString("createdBy", sArray[3]);
		bundle.putString("createdOn", sArray[4]);
		bundle.putString("status", sArray[5]);
		bundle.putString("text", sArray[6]);
		bundle.putString("blob", sArray[7]);
		bundle.putString("replies", sArray[8]);
		bundle.putString("shares", sArray[9]);
		bundle.putString("likes", sArray[10]);
		bundle.putString("rowNumber", sArray[11]);
		bundle.putString("createdBySelf", sArray[12]);
		bundle.putString("clickedOn", "REPLY");
		return bundle;
	}
	
	/**
	 * Maps a joke row, already split into fields, to Bundle keys by position. It reads indexes 0
	 * to 16 and 25 to 28 and skips 17 to 24, so sArray needs at least 29 entries or
	 * ArrayIndexOutOfBoundsException is thrown. originalText carries the unsplit text given as
	 * text.
	 */
	public final Bundle getBundle(String[] sArray,String text)
	{
		Bundle bundle = new Bundle();
		bundle.putString("id", sArray[0]);
		bundle.putString("type", sArray[1]);
		bundle.putString("langId", sArray[2]);
		bundle.putString("text", sArray[3]);
		bundle.putString("title", sArray[4]);
		bundle.putString("blob", sArray[5]);
		bundle.putString("titleBlob", sArray[6]);
		bundle.putString("createdBy", sArray[7]);
		bundle.putString("createdOn", sArray[8]);
		bundle.putString("likes", sArray[9]);
		bundle.putString("shares", sArray[10]);
		bundle.putString("replies", sArray[11]);
		bundle.putString("views", sArray[12]);
		bundle.putString("refId", sArray[13]);
		bundle.putString("imageURL", sArray[14]);
		bundle.putString("type1", sArray[15]);
		bundle.putString("rowNumber", sArray[16]);
		bundle.putString("originalText", text);
		bundle.putString("fileLocation", sArray[25]);
		bundle.putString("urlToBeShared", sArray[26]);
		bundle.putString("idEnc", sArray[27]);
		bundle.putString("clickedOn", "JOKE");
		bundle.putString("isNSFW", sArray[28]);

		return bundle;
	}

	public static int getReportType(String selectedOption)
	{
		int reportType = 5;
		if("Mark As NSFW".equals(selectedOption))
		{
			reportType = 6;
		}
		else if("Offensive Materials".equals(selectedOption))
		{
			reportType = 3;
		}
		else if("Spam".equals(selectedOption))
		{
			reportType = 2;
		}
		else if("Copyright Violation".equals(selectedOption))
		{
			reportType = 1;
		}
		else if("Other".equals(selectedOption))
		{
			reportType = 4;
		}
		return reportType;
	}

	/**
	 * Wires an already inflated menu: the notifications action view gets its count badge and click
	 * handlers, and the search action view is restyled and bound to the searchable configuration
	 * of componentName. The menu must contain both items with action views; nothing here catches a
	 * failed lookup, so a missing view throws to the caller.
	 */
	public static void actionbarMenuIcons(Activity activity,Menu menu,ComponentName componentName)
	{
		MenuItem notificationMenuItem = menu.findItem(R.id.notifications);
		View actionView = notificationMenuItem.getActionView();
		TextView textView = (TextView)actionView.findViewById(R.id.actionbar_notifcation_textview);
		// The badge count comes from the alerts preference. When it is absent, the badge keeps the
		// visibility the layout gave it.
		String alertsCount = AppUtils.getDataFromPref(activity,"alerts");
		if(alertsCount != null)
		{
			textView.setVisibility(View.VISIBLE);
			textView.setText(AppUtils.getDataFromPref(activity,"alerts"));
		}
		ImageView imageView = (ImageView)actionView.findViewById(R.id.notifcationsIcon);
		// Both the count text and the icon lead to the notifications screen. The badge view is
		// passed along so it can be hidden.
		textView.setOnClickListener(new NotificationsIconClickListener(activity,textView));
		imageView.setOnClickListener(new NotificationsIconClickHandler(activity,textView));

		SearchManager searchManager = (SearchManager)activity.getSystemService(Context.SEARCH_SERVICE);        
		MenuItem searchItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView)searchItem.getActionView();
		// The platform SearchView's inner views have no public ids, so they are looked up by
		// resource name at run time. getIdentifier returns 0 for an unknown name, and findViewById
		// then yields null.
		int textViewId = activity.getResources().getIdentifier("android:id/search_src_text", null, null);
		EditText editText = (EditText)searchView.findViewById(textViewId);
		editText.setTextColor(Color.WHITE);
		editText.setHintTextColor(activity.getResources().getColor(R.color.actionbar_search_hint_color));

		int searchCloseIconId = activity.getResources().getIdentifier("android:id/search_close_btn", null, null);
		ImageView closeButton = (ImageView)searchView.findViewById(searchCloseIconId);
		closeButton.setImageResource(R.drawable.search_close_icon);

		int searchIconId = activity.getResources().getIdentifier("android:id/search_mag_icon", null, null);
		ImageView magImage = (ImageView)searchView.findViewById(searchIconId);
		magImage.setImageResource(R.drawable.search_icon);

		searchView.setQueryHint("Enter Your String Here");     
		searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName));
		// Keeps the search field expanded in the action bar instead of collapsing it to an icon.
		searchView.setIconifiedByDefault(false);
		// Query submission is handled by SearchQueryListener, which is given the activity.
		searchView.setOnQueryTextListener(new SearchQueryListener(activity));
	}

	/**
	 * Sends one screen-view hit named screeenName to the app tracker. The application object must
	 * be R15WordsGoogleAnalytics; otherwise the cast fails and the hit is skipped silently.
	 */
	public final void loadActionBarOnResumeForActivity(Activity context,String screeenName)
	{
		try
		{
			Tracker googleTracker = ((R15WordsGoogleAnalytics)context.getApplication()).getTracker(R15WordsGoogleAnalytics.TrackerName.APP_TRACKER);
			googleTracker.setScreenName(screeenName);
			googleTracker.send(new HitBuilders.AppViewBuilder().build());
		}
		catch(Exception e) {}
	}
	
	/**
	 * Sends the screen hit, then turns on the up button and shows custom_actionbar as the action
	 * bar content. Everything shares one try, so if tracking throws, the action bar setup is
	 * skipped too; a null support action bar is swallowed the same way.
	 */
	public final void loadActionBarOnResume(ActionBarActivity context,String screeenName)
	{
		try
		{
			Tracker googleTracker = ((R15WordsGoogleAnalytics)context.getApplication()).getTracker(R15WordsGoogleAnalytics.TrackerName.APP_TRACKER);
			googleTracker.setScreenName(screeenName);
			googleTracker.send(new HitBuilders.AppViewBuilder().build());
			context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			context.getSupportActionBar().setHomeButtonEnabled(true);
			// DISPLAY_SHOW_CUSTOM has to be among the options, or the custom view set next is not
			// displayed.
			context.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
			context.getSupportActionBar().setCustomView(R.layout.custom_actionbar);		
		}
		catch(Exception e) {}
	}

	public static void addTabToArray(String screenName,String tabArrayString,Context context)
	{

	}

	public static void removeTabFromArray(String screenName,String tabArrayString,Context context)
	{

	}

	/**
	 * Returns a new array with the tab names in insertion order, so a caller may change it without
	 * touching the set. Returns null only if the copy throws.
	 */
	public static String[] getTabArray(Context context)
	{
		String[] tabArrayObjectArray = null;
		try
		{
			tabArrayObjectArray = tabArray.toArray(new String[tabArray.size()]);
		}
		catch(Exception e)
		{

		}
		return tabArrayObjectArray;
	}

	public static void initializeTabArray(Context context)
	{

	}

	public static void initializeTabArrayOnLogOut(Context context)
	{

	}

	/**
	 * Same copy of the tab names as getTabArray.
	 */
	public static String[] getTabArrayAfterInitialization()
	{
		String[] tabArrayObjectArray = null;
		try
		{
			tabArrayObjectArray = tabArray.toArray(new String[tabArray.size()]);
		}
		catch(Exception e)
		{

		}

		return tabArrayObjectArray;
	}
	
	/**
	 * Same copy of the tab names as getTabArray.
	 */
	public static String[] getTabArrayAfterInitialization(Context context)
	{
		String[] tabArrayObjectArray = null;
		try
		{
			tabArrayObjectArray = tabArray.toArray(new String[tabArray.size()]);
		}
		catch(Exception e)
		{

		}

		return tabArrayObjectArray;
	}

	/**
	 * Writes the pair into both maps. Reusing a name or a code overwrites its entry in that map,
	 * but the old partner entry in the other map stays.
	 */
	public static void setLangCodeForTextValue(String lang,int langId)
	{
		langCodeByText.put(lang, langId);
		langTextByCode.put(langId, lang);
	}

	/**
	 * Returns 100008 for every input without consulting the maps; 100008 is the code the static
	 * block pairs with KANNADA.
	 */
	public static int getLangCodeFromTextValue(String lang)
	{
		
		return 100008;
	}

	/**
	 * Returns KANNADA for every code, consistent with getLangCodeFromTextValue.
	 */
	public static String getLangNameFromCodeValue(int lang)
	{
		return "KANNADA";
	}

	/**
	 * Looks up an ad unit id in the list saved by setAdsInfo: a JSON array of two-element arrays,
	 * key first and unit id second, where the first entry whose key equals key wins. For example,
	 * saved [["Home","u1"],["Share","u2"]] with key Share gives u2. Null comes back when nothing
	 * was saved (the JSONArray constructor throws), when no key matches, when key is null, or when
	 * an entry before the match is malformed.
	 */
	public static String getAddUnitId(String key,Context context)
	{
		String adUnitId = null;
		try
		{
			String adsInfo = getAdsInfo(context);
			JSONArray array = new JSONArray(adsInfo);
			String className = null;
			JSONArray internalArray = null;
			for(int i=0;i<array.length();i++)
			{
				internalArray = array.getJSONArray(i);
				className = internalArray.getString(0);
				if(key.equals(className))
				{
					adUnitId = internalArray.getString(1);
					break;
				}
			}
		}
		catch(Exception e) {}
		return adUnitId;
	}

	public static String getAdsInfo(Context context)
	{
		String adsInfo = null;
		try
		{
			// The preferences file and the key are both named adds_info.
			SharedPreferences sharedPreferences = context.getSharedPreferences("adds_info",Context.MODE_PRIVATE);
			adsInfo = sharedPreferences.getString("adds_info",null);
		}
		catch(Exception e) {}
		return adsInfo;
	}

	/**
	 * Stores the raw JSON text. commit writes synchronously, so a getAddUnitId right after sees
	 * the new list.
	 */
	public static void setAdsInfo(Context context,String adsInfo)
	{
		try
		{
			SharedPreferences sharedPreferences = context.getSharedPreferences("adds_info",Context.MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = sharedPreferences.edit();
			prefEditor.putString("adds_info", adsInfo);
			prefEditor.commit();
		}
		catch(Exception e) {}
	}
	
	public static boolean showInviteButton(Context context)
	{
		boolean show = false;
		try
		{
			// Without a stored install date, Long.parseLong(null) throws NumberFormatException,
			// and the result stays false.
			String instalTimeString = getInstalDate(context);
			Date installedDate = new Date(Long.parseLong(instalTimeString));
			Date currentDate = new Date();
			// Integer division truncates to whole days: 47 hours gives 1 and 48 hours gives 2. The
			// button therefore shows only during the first 48 hours after storeInstalDate ran.
			long diff = (currentDate.getTime() - installedDate.getTime())/(1000*60*60*24);
			if(diff < 2)
			{
				show = true;
			}
		}
		catch(Exception e) {}
		return show;
	}

	/**
	 * Handles a tap on a joke's heart. It blocks re-entry with likeEnabled and sends guests to
	 * LandingActivity. Otherwise it reads the row's sibling views into the static fields and calls
	 * the like or unlike service with a callback built from the context.
	 */
	public static void likeImageClicked(Context context,View v)
	{
		String log = ""+likeEnabled;
		if(likeEnabled)
		{
			likeEnabled = false;
			log = ""+likeEnabled;
			try
			{
				// Compares the saved sign-in type with the registration_type_nn resource; a match
				// opens the landing screen and sends no request.
				if(context.getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(context)))
				{
					// a guest has to sign in first; liking stays possible afterwards
					likeEnabled = true;
					context.startActivity(new Intent(context,LandingActivity.class));
					return;
				}
			}
			catch(Exception e) {}
			try
			{
				// All views come from the clicked view's parent, so the heart must sit in the same
				// layout as textView5, textView3, heartimage and pageNameTextView.
				ViewGroup parentLayout = (ViewGroup)v.getParent();
				TextView textTemp = (TextView)parentLayout.findViewById(R.id.textView5);
				pageName = ""+((TextView)parentLayout.findViewById(R.id.pageNameTextView)).getText();
				likeCountView = (TextView)parentLayout.findViewById(R.id.textView3);
				heartImageView = (ImageView)parentLayout.findViewById(R.id.heartimage);
				// A count text that is not an integer throws here. The catch below then re-enables
				// liking without sending anything.
				likeCount = Integer.parseInt(""+likeCountView.getText());
				String text = ""+textTemp.getText();
				// split treats its argument as a regular expression. Index 0 must be the joke id,
				// and the line that reads index 17 throws when there are fewer than 18 parts, so
				// nothing is sent in that case.
				jokeParts = text.split(JokeItem.getConcatString());
				log = "jokeId::"+jokeParts[0];
				log = "userLikedJoke::"+jokeParts[17];
				log = "numberOfLikes:"+likeCount;
				log = "numberOfLikesTextView.getText():"+likeCountView.getText();
				log = "text::::::"+text;
				log = "heartImage.getContentDescription():"+heartImageView.getContentDescription();

				// The heart's content description doubles as its state. NONACTIVE means not yet
				// liked, so a like is sent; any other value sends an unlike, including a null
				// description, which becomes the text null.
				String isCurrentlyLiked = ""+heartImageView.getContentDescription();
				if("NONACTIVE".equals(isCurrentlyLiked))
				{
					// getEncUserId returns null when no id is stored, and that null is passed to
					// the service as is.
					ServiceProvider.getJokeoService().userLikedJoke(getEncUserId(context),jokeParts[0],new LikeResponseCallback(context));
				}
				else
				{
					ServiceProvider.getJokeoService().userUnLikedJoke(getEncUserId(context),jokeParts[0],new UnlikeResponseCallback(context));
				}
			}
			catch(Exception e) 
			{
				// Any failure while reading the row or starting the call restores the guard, so
				// the user can tap again.
				likeEnabled = true;
			}
		}
	}
	
	/**
	 * Stores one boolean in its own preferences file, with the file and key both named
	 * is_intr_a_d. getInterAdDisplayed reads it back with a default of false.
	 */
	public static void setInterAdDisplayed(Context context,boolean  displayed)
	{
		try
		{
			SharedPreferences sharedPreferences = context.getSharedPreferences("is_intr_a_d", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = sharedPreferences.edit();
			prefEditor.putBoolean("is_intr_a_d", displayed);
			prefEditor.commit();
		}
		catch(Exception e) {}
	}
	
	public static boolean getInterAdDisplayed(Context context)
	{
		boolean  displayed = false;
		try
		{
			SharedPreferences sharedPreferences = context.getSharedPreferences("is_intr_a_d", Context.MODE_PRIVATE);
			displayed = sharedPreferences.getBoolean("is_intr_a_d", false);
		}
		catch(Exception e) {}
		return displayed;
	}
	
	/**
	 * Persisted once-only flag consulted by veryFirstPageInterstitialAd. Within this class it is
	 * written only with true, by that method, and it survives restarts.
	 */
	public static void setVeryFirstTimeInterAdDisplayed(Context context,boolean  displayed)
	{
		try
		{
			SharedPreferences sharedPreferences = context.getSharedPreferences("is_v_f_intr_a_d", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = sharedPreferences.edit();
			prefEditor.putBoolean("is_v_f_intr_a_d", displayed);
			prefEditor.commit();
		}
		catch(Exception e) {}
	}
	
	public static boolean getVeryFirstTimeInterAdDisplayed(Context context)
	{
		boolean  displayed = false;
		try
		{
			SharedPreferences sharedPreferences = context.getSharedPreferences("is_v_f_intr_a_d", Context.MODE_PRIVATE);
			displayed = sharedPreferences.getBoolean("is_v_f_intr_a_d", false);
		}
		catch(Exception e) {}
		return displayed;
	}
	
	/**
	 * Goes back to JokeoTabsActivity with the string extra showRedeemTab set to true.
	 * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task by removing the activities
	 * above it, and the calling activity is finished as well.
	 */
	public static void viewRedeem(Activity context)
	{
		try
		{
			Intent intent = new Intent(context,JokeoTabsActivity.class);
			intent.putExtra("showRedeemTab","true");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			context.finish();
		}
		catch(Exception e) {}
	}

	/**
	 * Saves the push registration id together with the current version code, which
	 * getRegistrationId compares later. getAppVersion throws RuntimeException if the package
	 * cannot be found, and nothing here catches it.
	 */
	public static void storeRegistrationId(final String regId,Context context)
	{
		final SharedPreferences prefs = context.getSharedPreferences("Storing gcm id",Context.MODE_PRIVATE);
		int appVersion = getAppVersion(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("regId", regId);
		editor.putInt("appVersion", appVersion);
		editor.commit();
	}

	/**
	 * Turns an ad request error code into short text. Codes not listed give an empty string.
	 */
	static String errorMessage(int errorCode)
	{
		String message = "";
		switch(errorCode)
		{
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			message = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			message = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			message = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			message = "No fill";
			break;
		}
		return message;
	}

	/**
	 * Reads the rate string stored under s_r. If it is empty, 0.75 is saved for later reads and
	 * 1.0 is returned for this one, so the first call gives 1.0 and later calls give 0.75. A
	 * stored value that is not a number makes Float.valueOf throw NumberFormatException, which is
	 * not caught.
	 */
	public static Float getSpeachRate(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing speach rate",Context.MODE_PRIVATE);
		String speachRate = prefs.getString("s_r","");
		Float speachRateValue = 1.0f;
		if(speachRate != null && !"".equals(speachRate.trim()))
		{
			speachRateValue = Float.valueOf(speachRate);
		}
		else
		{
			storeSpeachRate("0.75",context);
			speachRateValue = 1.0f;
		}
		return speachRateValue;
	}
	
	/**
	 * Same pattern with the s_p key. The default it saves and the value it returns are both 1.0,
	 * so first and later calls agree.
	 */
	public static Float getSpeachPitch(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing speach pitch",Context.MODE_PRIVATE);
		String speachPitch = prefs.getString("s_p","");
		Float speachPitchValue = 1.0f;
		if(speachPitch != null && !"".equals(speachPitch.trim()))
		{
			speachPitchValue = Float.valueOf(speachPitch);
		}
		else
		{
			storeSpeachPitch("1.0",context);
			speachPitchValue = 1.0f;
		}
		return speachPitchValue;
	}

	/**
	 * Hides the badge and clears the alerts preference only when a badge view is given, then opens
	 * Notifications. Failures are swallowed and nothing opens.
	 */
	public static void notificationsIconClicked(Activity context,TextView notifView)
	{
		Intent intent = null;
		try
		{
			if(notifView != null)
			{
				notifView.setVisibility(View.GONE);
				AppUtils.removeDataFromPref(context,"alerts");
			}
			intent = new Intent(context,Notifications.class);
			context.startActivity(intent);
		}
		catch(Exception e) {}
	}

	/**
	 * Opens ComposeActivity; any failure is swallowed.
	 */
	public static void composeIconClicked(Activity context)
	{
		try
		{
			Intent intent = new Intent(context,ComposeActivity.class);
			context.startActivity(intent);
		}
		catch(Exception e) {}
	}

	/**
	 * Guests are sent to LandingActivity. Everyone else gets a popup built from report_popup_menu,
	 * anchored on the tapped view.
	 */
	public static void reportIconClicked(Context activity,View view)
	{
		try
		{
			if(activity.getString(R.string.registration_type_nn).equals(AppUtils.getSignInType(activity)))
			{
				activity.startActivity(new Intent(activity,LandingActivity.class));
				return;
			}
		}
		catch(Exception e) {}
		
		try
		{
			ViewGroup parentLayout = ((ViewGroup)view.getParent());
			TextView textView = (TextView)parentLayout.findViewById(R.id.textView5);
			// The row text is kept in the static reportedText, since ReportMenuListener is
			// constructed with the context alone.
			reportedText = ""+textView.getText();
			PopupMenu popUp = new PopupMenu(activity,view);
			MenuInflater inflater = popUp.getMenuInflater();
			inflater.inflate(R.menu.report_popup_menu,popUp.getMenu());
			popUp.setOnMenuItemClickListener(new ReportMenuListener(activity));
			popUp.show();
		}
		catch(Exception e) {}
	}
	
	/**
	 * Splits the row text on _:R:_ and opens ReplyActivity with extras from getBundle, so
	 * clickedOn is JOKE and at least 29 fields are needed. Any failure, including too few fields,
	 * is swallowed and nothing opens.
	 */
	public static void replyImageCliked(Context context,View view)
	{
		try
		{
			ViewGroup parentLayout = (ViewGroup)view.getParent();
	        TextView textView = (TextView)parentLayout.findViewById(R.id.textView5);
	        String tempText = ""+textView.getText();
	        String[] sArray = tempText.split("_:R:_");
	        Intent replyIntent = new Intent(context,ReplyActivity.class);
	        AppUtils appUtils = new AppUtils();
	        Bundle bundle = appUtils.getBundle(sArray,tempText);
	        replyIntent.putExtras(bundle);
	        context.startActivity(replyIntent);
		}
		catch(Exception e) {}
	}

	/**
	 * Same split and getBundle extras as replyImageCliked, but it opens SharePageActivity;
	 * failures are swallowed.
	 */
	public static void shareButtonClicked(Context context,View view)
	{
		try
		{
			ViewGroup parentLayout = (ViewGroup)view.getParent();
			TextView textView = (TextView)parentLayout.findViewById(R.id.textView5);
			Intent shareIntent = new Intent(context,SharePageActivity.class);
			AppUtils appUtils = new AppUtils();
			String tempText = ""+textView.getText();
			String[] sArray = tempText.split("_:R:_");
			Bundle bundle = appUtils.getBundle(sArray,tempText);
			shareIntent.putExtras(bundle);
			context.startActivity(shareIntent);
		}
		catch(Exception e) {}
	}

	/**
	 * Resets cached jokes, the saved language set, and the alert and ping timestamps to 0. Stored
	 * user ids are not touched, so successRegistration can save the new id before calling this.
	 */
	public static void clearPrivateDataBeforeCommitingRegistrationSuccess(Context context)
	{
		JokeCache.resetValuesOnLogOut();
		AppUtils.initializeLangSetOnLogOut(context);
		AppUtils.storeLastAlertsUpdatedTime(context,0);
		AppUtils.storeLastPingUpdatedTime(context,0);
	}

	/**
	 * Opens SearchActivity; any failure is swallowed.
	 */
	public static void searchIconClicked(Activity context)
	{
		try
		{
			Intent intent = new Intent(context,SearchActivity.class);
			context.startActivity(intent);
		}
		catch(Exception e) {}
	}

	/**
	 * Shows a long toast. Exceptions are swallowed, such as a toast made on a thread without a
	 * Looper.
	 */
	public static void displayToad(Activity activity,String message)
	{
		try
		{
			Toast toast = Toast.makeText(activity,message,Toast.LENGTH_LONG);
			toast.show();
		}
		catch(Exception e) {}
	}

	/**
	 * Same as displayToad, but it accepts any Context.
	 */
	public static void displayToad4mContext(Context context,String message)
	{
		try
		{
			Toast toast = Toast.makeText(context,message,Toast.LENGTH_LONG);
			toast.show();
		}
		catch(Exception e) {}
	}
	
	/**
	 * Builds the encrypted user-registration record from fourteen fields joined with SEPARATOR. It
	 * saves the user name and the profile link as side effects along the way. Returns null if any
	 * step throws, since the catch leaves user_id unset.
	 */
	public static String getId4UserRegistration(String userName,String email,String password,String regType,String fieldOfFashion,String fieldOfHealth,String fieldOfIT,String fieldOfMedicine,String phone,String fbId,String link,Context context)
	{
		String user_id = null;
		try
		{
			// Empty or null inputs become non, or -1 for regType and phone. This way every
			// position in the joined string has a value and the separators stay in the same
			// places.
			if(password == null || "".equals(password))
			{
				password = "non";
			}
			if(userName == null || "".equals(userName))
			{
				userName = "non";
			}
			// The user name is saved before encryption starts, so it is stored even if building
			// the record fails later.
			storeUserName(userName,context);
			// Email and password are each encrypted with an Encryptor keyed by a different string
			// resource, and the whole record is encrypted again at the end.
			String encEmail = (new Encryptor(context.getString(R.string.registration_invalid_email),context)).encryptURLSafe(email);
			String encPassword = (new Encryptor(context.getString(R.string.registration_inavalid_password),context)).encryptURLSafe(password);
			String timeZone = getTimeZone(context);
			if(timeZone == null || "".equals(timeZone))
			{
				timeZone = "non";
			}
			// getReferrerCode never returns null, so only the empty check is needed here.
			String referrerCode = getReferrerCode(context);
			if("".equals(referrerCode))
			{
				referrerCode = "non";
			}
			if(regType == null || "".equals(regType))
			{
				regType = "-1";
			}
			if(fieldOfFashion == null || "".equals(fieldOfFashion))
			{
				fieldOfFashion = "non";
			}
			if(fieldOfHealth == null || "".equals(fieldOfHealth))
			{
				fieldOfHealth = "non";
			}
			if(fieldOfIT == null || "".equals(fieldOfIT))
			{
				fieldOfIT = "non";
			}
			if(fieldOfMedicine == null || "".equals(fieldOfMedicine))
			{
				fieldOfMedicine = "non";
			}
			if(phone == null || "".equals(phone))
			{
				phone = "-1";
			}
			if(fbId == null || "".equals(fbId))
			{
				fbId = "non";
			}
			if(link == null || "".equals(link))
			{
				link = "non";
			}
			// When regType equals the registration_type_fb resource, any supplied link is replaced
			// by a picture URL built from fbId before it is saved.
			if(regType != null && regType.equals(context.getString(R.string.registration_type_fb)))
			{
				link = "https://graph.facebook.com/"+fbId+"/picture";
			}
			storeUserLinkURL(link,context);
			
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(timeZone).append(SEPARATOR);
			stringBuilder.append(encPassword).append(SEPARATOR);
			stringBuilder.append(userName).append(SEPARATOR);
			stringBuilder.append(encEmail).append(SEPARATOR);
			stringBuilder.append(referrerCode).append(SEPARATOR);
			stringBuilder.append(regType).append(SEPARATOR);
			stringBuilder.append(fieldOfFashion).append(SEPARATOR);
			stringBuilder.append(fieldOfHealth).append(SEPARATOR);
			stringBuilder.append(fieldOfIT).append(SEPARATOR);
			stringBuilder.append(fieldOfMedicine).append(SEPARATOR);
			stringBuilder.append(phone).append(SEPARATOR);
			stringBuilder.append(fbId).append(SEPARATOR);
			// The id saved by storeDeviceId4mServer, or an empty string if none was saved; unlike
			// the other fields, it is not turned into non.
			stringBuilder.append(AppUtils.getDeviceId4mServer(context)).append(SEPARATOR);
			stringBuilder.append(link);
			
			user_id = (new Encryptor(context.getString(R.string.registration_empty_password),context)).encryptURLSafe(stringBuilder.toString());
		}
		catch(Exception e) {}
		return user_id;
	}

	/**
	 * Builds the encrypted device-registration record. The fields are: the encrypted device id,
	 * SIM country, emulator flag, time zone, model, OS release, email accounts, ANDROID_ID, the
	 * accounts argument and a fixed language code. Each empty value becomes non. Returns null if
	 * anything throws.
	 */
	public static String getId4DeviceRegistration(String accounts,Context context)
	{
		String user_id = null;
		try
		{
			String deviceId = getDeviceId(context);
			if(deviceId == null || "".equals(deviceId))
			{
				deviceId = "non";
			}
			String encDevId = (new Encryptor(context.getString(R.string.registration_invalid_user_name),context)).encryptURLSafe(deviceId);
			String simCountry = getUserCountry(context);
			if(simCountry == null || "".equals(simCountry))
			{
				simCountry = "non";
			}
			// StringBuilder appends this boolean as the text true or false.
			boolean emulator = isEmulator();
			String timeZone = getTimeZone(context);
			if(timeZone == null || "".equals(timeZone))
			{
				timeZone = "non";
			}
			String referrerCode = getReferrerCode(context);
			if("".equals(referrerCode))
			{
				referrerCode = "non";
			}
			String deviceModel = getDeviceModel();
			if(deviceModel == null || "".equals(deviceModel))
			{
				deviceModel = "non";
			}
			String androidVersion = getAndroidVersion();
			if(androidVersion == null || "".equals(androidVersion))
			{
				androidVersion = "non";
			}
			String emails = getEmails(context);
			if(emails == null || "".equals(emails))
			{
				emails = "non";
			}
			String androidId = getAndroidId(context);
			if(androidId == null || "".equals(androidId))
			{
				androidId = "non";
			}
			if(accounts == null || "".equals(accounts))
			{
				accounts = "non";
			}
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(encDevId).append(SEPARATOR);
			stringBuilder.append(simCountry).append(SEPARATOR);
			stringBuilder.append(emulator).append(SEPARATOR);
			stringBuilder.append(timeZone).append(SEPARATOR);
			stringBuilder.append(deviceModel).append(SEPARATOR);
			stringBuilder.append(androidVersion).append(SEPARATOR);
			stringBuilder.append(emails).append(SEPARATOR);
			stringBuilder.append(androidId).append(SEPARATOR);
			stringBuilder.append(accounts).append(SEPARATOR);
			// The last field is the fixed code 100008, which the static maps pair with KANNADA.
			stringBuilder.append("100008");
			
			user_id = (new Encryptor(context.getString(R.string.registration_empty_password),context)).encryptURLSafe(stringBuilder.toString());
		}
		catch(Exception e) {}
		return user_id;
	}
	
	/**
	 * Builds the encrypted record for a user registration with referral data. Unlike the other
	 * builders, the blank checks here trim first, so whitespace-only inputs also become non.
	 */
	public static String getUserRegistrationId(String referrerCode,String referrerContact,String emailId,String password,String accounts,String fieldOfFashion,String fieldOfHealth,String fieldOfIT,String fieldOfMedicine,Context context)
	{
		String user_id = null;
		try
		{
			if(referrerCode == null || "".equals(referrerCode.trim()))
			{
				referrerCode = "non";
			}
			if(referrerContact == null || "".equals(referrerContact.trim()))
			{
				referrerContact = "non";
			}
			if(password == null || "".equals(password.trim()))
			{
				password = "non";
			}
			if(accounts == null || "".equals(accounts.trim()))
			{
				accounts = "non";
			}
			if(fieldOfFashion == null || "".equals(fieldOfFashion.trim()))
			{
				fieldOfFashion = "non";
			}
			if(fieldOfHealth == null || "".equals(fieldOfHealth.trim()))
			{
				fieldOfHealth = "non";
			}
			if(fieldOfIT == null || "".equals(fieldOfIT.trim()))
			{
				fieldOfIT = "non";
			}
			if(emailId == null || "".equals(emailId.trim()))
			{
				emailId = "non";
			}
			
			String encEmailId = (new Encryptor(context.getString(R.string.registration_invalid_email),context)).encryptURLSafe(emailId);
			String encPassword = (new Encryptor(context.getString(R.string.registration_inavalid_password),context)).encryptURLSafe(password);
			
			String deviceId = getDeviceId(context);
			if(deviceId == null || "".equals(deviceId.trim()))
			{
				deviceId = "non";
			}
			String encDevId = (new Encryptor(context.getString(R.string.registration_invalid_user_name),context)).encryptURLSafe(deviceId);
			String simCountry = getUserCountry(context);
			if(simCountry == null || "".equals(simCountry))
			{
				simCountry = "non";
			}
			boolean emulator = isEmulator();
			// A second referrer value, the stored one from getReferrerCode, goes near the end of
			// the record. The referrerCode argument goes near the front.
			String referrerCode1 = getReferrerCode(context);
			if(referrerCode1 == null || "".equals(referrerCode1))
			{
				referrerCode1 = "non";
			}
			String deviceModel = getDeviceModel();
			if(deviceModel == null || "".equals(deviceModel))
			{
				deviceModel = "non";
			}
			String androidVersion = getAndroidVersion();
			if(androidVersion == null || "".equals(androidVersion))
			{
				androidVersion = "non";
			}
			// getAccounts returns the same comma-joined list as getEmails.
			String emails = getAccounts(context);
			if(emails == null || "".equals(emails))
			{
				emails = "non";
			}
			String androidId = getAndroidId(context);
			if(androidId == null || "".equals(androidId))
			{
				androidId = "non";
			}
			
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(encEmailId).append(SEPARATOR);
			stringBuilder.append(referrerCode).append(SEPARATOR);
			stringBuilder.append(referrerContact).append(SEPARATOR);
			stringBuilder.append(encPassword).append(SEPARATOR);
			stringBuilder.append(fieldOfFashion).append(SEPARATOR);
			stringBuilder.append(fieldOfHealth).append(SEPARATOR);
			stringBuilder.append(encDevId).append(SEPARATOR);
			stringBuilder.append(emails).append(SEPARATOR);
			stringBuilder.append(simCountry).append(SEPARATOR);
			stringBuilder.append(deviceModel).append(SEPARATOR);
			stringBuilder.append(androidVersion).append(SEPARATOR);
			stringBuilder.append(emulator).append(SEPARATOR);
			stringBuilder.append(accounts).append(SEPARATOR);
			stringBuilder.append(androidId).append(SEPARATOR);
			stringBuilder.append(referrerCode1).append(SEPARATOR);
			stringBuilder.append(fieldOfIT);
			
			user_id = (new Encryptor(context.getString(R.string.registration_empty_password),context)).encryptURLSafe(stringBuilder.toString());
		}
		catch(Exception e) {}
		return user_id;
	}

	/**
	 * Builds the encrypted profile record with the device fields first and the personal fields
	 * after. langId defaults to 100000, which the static maps pair with ENGLISH, and age and sex
	 * default to -1.
	 */
	public static String getId(String langId,String phone,String email,String password,String dob,String age,String title,String firstName,String lastName,String middleName,String sex,String address,Context context)
	{
		String user_id = null;
		try
		{
			if(password == null || "".equals(password))
			{
				password = "non";
			}
			if(langId == null || "".equals(langId))
			{
				langId = "100000";
			}
			// Email, language and password are each encrypted with their own resource-keyed
			// Encryptor before the outer encryption at the end.
			String encEmail = (new Encryptor(context.getString(R.string.registration_invalid_email),context)).encryptURLSafe(email);
			String encLang = (new Encryptor(context.getString(R.string.registration_invalid_lang),context)).encryptURLSafe(langId);
			String encPassword = (new Encryptor(context.getString(R.string.registration_inavalid_password),context)).encryptURLSafe(password);
			String deviceId = getDeviceId(context);
			if(deviceId == null || "".equals(deviceId))
			{
				deviceId = "non";
			}
			String encDevId = (new Encryptor(context.getString(R.string.registration_invalid_user_name),context)).encryptURLSafe(deviceId);
			String simCountry = getUserCountry(context);
			if(simCountry == null || "".equals(simCountry))
			{
				simCountry = "non";
			}
			boolean emulator = isEmulator();
			String timeZone = getTimeZone(context);
			if(timeZone == null || "".equals(timeZone))
			{
				timeZone = "non";
			}
			String referrerCode = getReferrerCode(context);
			if("".equals(referrerCode))
			{
				referrerCode = "non";
			}
			String deviceModel = getDeviceModel();
			if(deviceModel == null || "".equals(deviceModel))
			{
				deviceModel = "non";
			}
			String androidVersion = getAndroidVersion();
			if(androidVersion == null || "".equals(androidVersion))
			{
				androidVersion = "non";
			}
			String emails = getEmails(context);
			if(emails == null || "".equals(emails))
			{
				emails = "non";
			}
			String androidId = getAndroidId(context);
			if(androidId == null || "".equals(androidId))
			{
				androidId = "non";
			}
			if(dob == null || "".equals(dob))
			{
				dob = "non";
			}
			if(age == null || "".equals(age))
			{
				age = "-1";
			}
			if(title == null || "".equals(title))
			{
				title = "non";
			}
			if(firstName == null || "".equals(firstName))
			{
				firstName = "non";
			}
			if(lastName == null || "".equals(lastName))
			{
				lastName = "non";
			}
			if(middleName == null || "".equals(middleName))
			{
				middleName = "non";
			}
			if(sex == null || "".equals(sex))
			{
				sex = "-1";
			}
			if(address == null || "".equals(address))
			{
				address = "non";
			}
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(encDevId).append(SEPARATOR);
			stringBuilder.append(simCountry).append(SEPARATOR);
			stringBuilder.append(emulator).append(SEPARATOR);
			stringBuilder.append(timeZone).append(SEPARATOR);
			stringBuilder.append(deviceModel).append(SEPARATOR);
			stringBuilder.append(androidVersion).append(SEPARATOR);
			stringBuilder.append(emails).append(SEPARATOR);
			stringBuilder.append(androidId).append(SEPARATOR);		
			stringBuilder.append(referrerCode).append(SEPARATOR);
			stringBuilder.append(phone).append(SEPARATOR);
			stringBuilder.append(encPassword).append(SEPARATOR);
			stringBuilder.append(encEmail).append(SEPARATOR);
			stringBuilder.append(encLang).append(SEPARATOR);		
			stringBuilder.append(dob).append(SEPARATOR);
			stringBuilder.append(age).append(SEPARATOR);
			stringBuilder.append(title).append(SEPARATOR);
			stringBuilder.append(firstName).append(SEPARATOR);
			stringBuilder.append(lastName).append(SEPARATOR);
			stringBuilder.append(middleName).append(SEPARATOR);
			stringBuilder.append(sex).append(SEPARATOR);
			stringBuilder.append(address);
			
			user_id = (new Encryptor(context.getString(R.string.registration_empty_password),context)).encryptURLSafe(stringBuilder.toString());
		}
		catch(Exception e) {}
		return user_id;
	}

	/**
	 * Returns the first account name that matches Patterns.EMAIL_ADDRESS, in the order
	 * AccountManager lists them. Returns an empty string when none matches or the lookup throws.
	 */
	public static String getPrimaryEmail(Context context)
	{
		String email = null;
		try
		{
			Pattern emailPattern = Patterns.EMAIL_ADDRESS;
			Account[] accounts = AccountManager.get(context).getAccounts();
			for (Account account : accounts)
			{
			    if (emailPattern.matcher(account.name).matches())
			    {
			        String possibleEmail = account.name;  
			        email = possibleEmail;
			        break;
			    }
			}
		}
		catch(Exception e) {}
		return email==null?"":email;
	}
	
	/**
	 * Joins every account name that looks like an email, with commas. The trailing comma is
	 * removed, so accounts A and B give A,B, and no match gives an empty string.
	 */
	public static String getAccounts(Context context)
	{
		String emails = "";
		try
		{
			Pattern emailPattern = Patterns.EMAIL_ADDRESS;
			Account[] accounts = AccountManager.get(context).getAccounts();
			StringBuffer sBuffer = new StringBuffer("");
			for (Account account : accounts)
			{
			    if (emailPattern.matcher(account.name).matches())
			    {
			        String possibleEmail = account.name;  
			        sBuffer = sBuffer.append(possibleEmail).append(",");
			    }
			}
			sBuffer.trimToSize();
			emails = sBuffer.toString();
			if(!"".equals(emails))
			{
				emails = emails.substring(0,emails.length()-1);
			}
		}
		catch(Exception e) {}
		return emails;
	}
	
	/**
	 * Produces the same comma-joined list as getAccounts.
	 */
	public static String getEmails(Context context)
	{
		String emails = "";
		try
		{
			Pattern emailPattern = Patterns.EMAIL_ADDRESS;
			Account[] accounts = AccountManager.get(context).getAccounts();
			StringBuffer sBuffer = new StringBuffer("");
			for (Account account : accounts)
			{
			    if (emailPattern.matcher(account.name).matches())
			    {
			        String possibleEmail = account.name;  
			        sBuffer = sBuffer.append(possibleEmail).append(",");
			    }
			}
			sBuffer.trimToSize();
			emails = sBuffer.toString();
			if(!"".equals(emails))
			{
				emails = emails.substring(0,emails.length()-1);
			}
		}
		catch(Exception e) {}
		return emails;
	}

	/**
	 * Joins Build.MODEL and Build.MANUFACTURER with three spaces between them; if either is null
	 * the result is an empty string.
	 */
	public static String getDeviceModel()
	{
		StringBuffer deviceModel = null;
		try
		{
			String model = Build.MODEL;
			String manufacturer= Build.MANUFACTURER;
			if (model != null && manufacturer!= null)
			{
				deviceModel = new StringBuffer("");
				deviceModel = deviceModel.append(model).append("   ").append(manufacturer);
			}
		}
		catch(Exception e) {}
		return deviceModel==null?"":deviceModel.toString();
	}

	/**
	 * Build.VERSION.RELEASE, or an empty string when it is null.
	 */
	public static String getAndroidVersion()
	{
		String androidVersion = null;
		try
		{
			androidVersion = Build.VERSION.RELEASE;
		}
		catch(Exception e) {}
		return androidVersion==null?"":androidVersion;
	}

	/**
	 * ANDROID_ID from the secure settings, or an empty string if it is unavailable or the lookup
	 * throws.
	 */
	public static String getAndroidId(Context context)
	{
		String androidId = null;
		try
		{
			androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		catch(Exception e) {}
		return androidId==null?"":androidId;
	}

	/**
	 * Telephony device id, or an empty string when the service is missing, the value is null or
	 * the call throws.
	 */
	public static String getDeviceId(Context context)
	{
		String deviceId = null;
		try
		{
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		}
		catch(Exception e) {}
		return deviceId==null?"":deviceId;
	}

	/**
	 * The id saved by storeDeviceId4mServer; an empty string if nothing was saved.
	 */
	public static String getDeviceId4mServer(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("imei4mServer",Context.MODE_PRIVATE);
		return prefs.getString("imei4mServer","");
	}

	public static void storeDeviceId4mServer(Context context,String deviceId)
	{
		SharedPreferences prefs = context.getSharedPreferences("imei4mServer",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("imei4mServer",deviceId);
		editor.commit();
	}

	/**
	 * Long standard-time name of the default time zone, shown for a Locale with an empty language
	 * and the country from getUserCountry. Returns an empty string on failure.
	 */
	public static String getTimeZone(Context context)
	{
		String timeZone = "";
		try
		{
			timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.LONG, new Locale("", getUserCountry(context)));
		}
		catch(Exception e) {}
		return timeZone;
	}

	/**
	 * A missing or empty stored value comes back as an empty string, so callers need only the
	 * empty check.
	 */
	public static String getReferrerCode(Context context)
    {
    	String referrerCode = "";
    	try
    	{
    		referrerCode = getDataFromPref(context,"referrerCode");
    		if(referrerCode == null || "".equals(referrerCode))
    		{
    			referrerCode = "";
    		}
    	}
    	catch(Exception e) {}
    	return referrerCode;
    }
	
	/**
	 * Goes through storeDataInPref, so the preferences file and the key are both named
	 * referrerCode.
	 */
	public static void storeReferrerCode(Context context,String referrerCode)
	{
		AppUtils.storeDataInPref(context,"referrerCode",referrerCode);
	}
	
	public static void removeReferrerCode(Context context)
	{
		AppUtils.removeDataFromPref(context,"referrerCode");
	}
	
	/**
	 * Returns the stored selection text, or null when it is empty or whitespace only.
	 */
	public static String isLanguagesSelected(Context context)
	{
		String languagesSelected = null;
		SharedPreferences sharedPreferences = context.getSharedPreferences("LanguagesSelected",Context.MODE_PRIVATE);
		languagesSelected = sharedPreferences.getString("langsSelected","");
		if(languagesSelected == null || "".equals(languagesSelected.trim()))
		{
			languagesSelected = null;
		}
		return languagesSelected;
	}
	
	public static void setLanguagesSelected(String userSelectedLanguages,Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("LanguagesSelected", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefeditor = sharedPreferences.edit();
		prefeditor.putString("langsSelected", userSelectedLanguages);
		prefeditor.commit();
	}
	
	public static void initializeForSplashScreen(Context context)
	{
	}

	public static void trackException(String from,Throwable throwable)
	{
		try
		{
			String fromMsg = "From:"+from;
		}
		catch(Throwable throwable1) {}
	}

	/**
	 * Returns null when the stored id is empty or blank.
	 */
	public static String getEncUserId(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing enc user id",Context.MODE_PRIVATE);
		String userId = prefs.getString("encUserId","");
		if(userId == null || "".equals(userId.trim()))
		{
			userId = null;
		}
		return userId;
	}

	/**
	 * successRegistration writes the same value here as it stores through storeUserId.
	 */
	public static void storeEncUserId(String encUserId,Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing enc user id",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("encUserId",encUserId);
		editor.commit();
	}
	
	/**
	 * Starts from true and switches to false only when every check on the Build values passes. A
	 * thrown exception leaves the result true.
	 */
	public static boolean isEmulator()
	{
		boolean isEmulator = true;
		try
		{
			String buildModel = Build.MODEL;
			// Each test runs on lower-cased Build values. The device counts as real only if the
			// model is not blank and none of the listed emulator markers appear in the model,
			// brand, fingerprint or hardware. A null BRAND, FINGERPRINT or HARDWARE throws, and
			// the result stays true.
			if (buildModel != null && !"".equals(buildModel.trim())&& !buildModel.toLowerCase(Locale.getDefault()).contains("android sdk")&& !buildModel.toLowerCase(Locale.getDefault()).contains("emulator")&& !buildModel.toLowerCase(Locale.getDefault()).contains("google_sdk")&& !Build.BRAND.toLowerCase(Locale.getDefault()).contains("generic")&& !Build.FINGERPRINT.toLowerCase(Locale.getDefault()).contains("unknown")&& !Build.FINGERPRINT.toLowerCase(Locale.getDefault()).contains("generic")&& !Build.HARDWARE.toLowerCase(Locale.getDefault()).contains("goldfish"))
			{
				isEmulator = false;            
			}
		}
		catch(Exception e) {}
		return isEmulator;
	}

	/**
	 * True when an active network exists and is connected or still connecting. Nothing is caught
	 * here.
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * Reports installed unless getPackageInfo throws. NameNotFoundException means the package is
	 * missing, and any other exception is treated the same way.
	 */
	public static boolean isPackageInstalled(String packageName,Context context)
	{
		boolean installed = true;
		PackageManager packageManager = context.getPackageManager();
		try
		{
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		}
		catch(PackageManager.NameNotFoundException e)
		{
			installed = false;
		}
		catch(Exception e)
		{
			installed = false;
		}
		return installed;
	}

	/**
	 * Loads a typeface from the app assets; a missing or unreadable file gives null.
	 */
	public static Typeface getFont(Context context,String fontPath)
	{
		Typeface typeface = null;
		try
		{
			typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
		}
		catch(Exception e) {}
		return typeface;
	}

	/**
	 * Maps the screen density to a short bucket code. Note that densityDpi comes from the
	 * resources, while the pixel sizes come from the default display.
	 */
	public static String getDensity(ActionBarActivity activity)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
		if(densityDpi == 400 || densityDpi == 120 || densityDpi == 160)
		{
			// At 120, 160 or 400 dpi the pixel size decides: a width under 480 and a height under
			// 800 gives md. So 320 by 480 at 160 dpi gives md, while 1080 by 1920 at 400 dpi gives
			// xx.
			return metrics.widthPixels < 480 && metrics.heightPixels < 800 ? "md" : "xx";
		}
		if(densityDpi == 240)
		{
			return "hd";
		}
		if(densityDpi == 320)
		{
			return "xh";
		}
		if(densityDpi == 480 || densityDpi == 640 || densityDpi == 213)
		{
			return "xx";
		}
		// A density not listed above, such as 280, falls back to md.
		return "md";
	}

	/**
	 * Re-formats month/day/four-digit-year text as day, abbreviated English month and year,
	 * separated by hyphens. Null input or text that does not parse gives null. SimpleDateFormat is
	 * lenient by default, so out-of-range parts roll over instead of failing.
	 */
	public static String getDate(String dateOfBirth)
	{
		String formattedDate = null;
		try
		{
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy",Locale.ENGLISH);
			Date date = format.parse(dateOfBirth.trim());
			format.applyPattern("dd-MMM-yyyy");
			format.format(date);
			formattedDate = format.format(date);
		}
		catch(Exception e) {}
		return formattedDate;
	}

	/**
	 * Same output format as getDate, but the input is year-month-day; null or unparseable input
	 * gives null.
	 */
	public static String getDateForGP(String dateOfBirth)
	{
		String formattedDate = null;
		try
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
			Date date = format.parse(dateOfBirth.trim());
			format.applyPattern("dd-MMM-yyyy");
			format.format(date);
			formattedDate = format.format(date);
		}
		catch(Exception e) {}
		return formattedDate;
	}

	public static Set<String> getLangSet(Context context)
	{
		return null;
	}
	
	/**
	 * Reads the set through getLangSet, starting a new HashSet when that returns null. It then
	 * adds the name and writes the whole set back under l_set.
	 */
	public static void addLangToLangSet(Context context,String langName)
	{
		Set<String> langSet = getLangSet(context);
		if(langSet == null)
		{
			langSet = new HashSet<String>();
		}
		langSet.add(langName);
		SharedPreferences sharedPreferences = context.getSharedPreferences("l_set",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putStringSet("l_set",langSet);
		editor.commit();
	}
	
	/**
	 * Same read, change and write cycle as addLangToLangSet, but the name is removed; removing a
	 * name that is absent still writes the set.
	 */
	public static void removeLangFromLangSet(Context context,String langName)
	{
		Set<String> langSet = getLangSet(context);
		if(langSet == null)
		{
			langSet = new HashSet<String>();
		}
		langSet.remove(langName);
		SharedPreferences sharedPreferences = context.getSharedPreferences("l_set",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putStringSet("l_set",langSet);
		editor.commit();
	}
	
	/**
	 * Deletes the saved language set; called from
	 * clearPrivateDataBeforeCommitingRegistrationSuccess.
	 */
	public static void initializeLangSetOnLogOut(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("l_set",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove("l_set");
		editor.commit();
	}
	
	/**
	 * Returns the versionCode of this package. A missing package is rethrown as RuntimeException,
	 * so Integer.MIN_VALUE is never returned.
	 */
	public static int getAppVersion(Context context)
	{
		int versionCode = Integer.MIN_VALUE;
		try
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
			versionCode = packageInfo.versionCode;	
		}
		catch(PackageManager.NameNotFoundException e)
		{
			throw new RuntimeException(e);
		}
		return versionCode;
	}
	
	/**
	 * Returns null when the stored name is empty or blank.
	 */
	public static String getUserName(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing user name",Context.MODE_PRIVATE);
		String userName = prefs.getString("userName","");
		if(userName == null || "".equals(userName.trim()))
		{
			userName = null;
		}
		return userName;
	}
	
	public static void storeUserName(String userName,Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing user name",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("userName",userName);
		editor.commit();
	}
	
	/**
	 * Also treats non as absent; that is the placeholder getId4UserRegistration saves when no link
	 * was supplied.
	 */
	public static String getUserLinkURL(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing user link url",Context.MODE_PRIVATE);
		String userLinkURL = prefs.getString("userLinkURL","");
		if(userLinkURL == null || "".equals(userLinkURL.trim()) || "non".equals(userLinkURL))
		{
			userLinkURL = null;
		}
		return userLinkURL;
	}
	
	public static void storeUserLinkURL(String userLinkURL,Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing user link url",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("userLinkURL",userLinkURL);
		editor.commit();
	}
	
	public static void setScreenDensity(String screenDensity,Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing screen density",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("screenDensity",screenDensity);
		editor.commit();
	}
	
	/**
	 * Returns null when the stored density text is empty or blank.
	 */
	public static String getScreenDensity(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing screen density",Context.MODE_PRIVATE);
		String screenDensity = prefs.getString("screenDensity","");
		if(screenDensity == null || "".equals(screenDensity.trim()))
		{
			screenDensity = null;
		}
		return screenDensity;
	}
	
	public static void storeCurrentBalance(String currentBalance,Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing current balance",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("c_bal",currentBalance);
		editor.commit();
	}

	/**
	 * Returned exactly as stored; an empty string when nothing was saved.
	 */
	public static String getCurrentBalance(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing current balance",Context.MODE_PRIVATE);
		String currentBalance = prefs.getString("c_bal","");
		return currentBalance;
	}
	
	public static void storeTotalCredits(String totalCredits,Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing total credits",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("t_cre",totalCredits);
		editor.commit();
	}

	/**
	 * Treats the stored value as hundredths and divides it by 100, so a stored 250 returns 2.5. A
	 * missing or non-numeric value returns 0.0, and whole amounts keep a trailing .0 because the
	 * text comes from a Float.
	 */
	public static String getTotalCredits(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing total credits",Context.MODE_PRIVATE);
		Float totalCredits = 0.0f;
		try
		{
			totalCredits = Float.parseFloat(prefs.getString("t_cre","")) / Float.parseFloat("100");
		}
		catch(Exception e) {}
		return ""+totalCredits;
	}
	
	public static void storeTotalDebits(String totalDebits,Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing total debits",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("d_cre",totalDebits);
		editor.commit();
	}

	/**
	 * Same hundredths conversion for debits, which are stored under d_cre in their own file.
	 */
	public static String getTotalDebits(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing total debits",Context.MODE_PRIVATE);
		Float totalDebits = 0.0f;
		try
		{
			totalDebits = Float.parseFloat(prefs.getString("d_cre","")) / Float.parseFloat("100");
		}
		catch(Exception e) {}
		return ""+totalDebits;
	}
	
	public static void storeUserId(String userId,Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing user id",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("userId",userId);
		editor.commit();
	}
	
	/**
	 * Returns null when the stored id is empty or blank.
	 */
	public static String getUserId(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing user id",Context.MODE_PRIVATE);
		String userId = prefs.getString("userId","");
		if(userId == null || "".equals(userId.trim()))
		{
			userId = null;
		}
		return userId;
	}

	/**
	 * Empty string until storeUserIdUpdated saves the marker text updated.
	 */
	public static String getUserIdUpdated(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("userIdUpdated",Context.MODE_PRIVATE);
		return prefs.getString("userIdUpdated","");
	}

	public static void storeUserIdUpdated(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("userIdUpdated",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("userIdUpdated","updated");
		editor.commit();
	}
	
	public static void storeSpeachRate(String speachRate,Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing speach rate",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("s_r",speachRate);
		editor.commit();
	}
	
	public static void storeSpeachPitch(String speachPitch,Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing speach pitch",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("s_p",speachPitch);
		editor.commit();
	}
	
	public static void storeLangId(String langId,Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing lang id",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("l_id",langId);
		editor.commit();
	}
	
	/**
	 * Returns the saved registration id only if it was saved under the current version code. After
	 * an app update the stored version differs and null comes back, as it does when nothing was
	 * saved. getAppVersion's RuntimeException is not caught.
	 */
	public static String getRegistrationId(Context context)
	{
		String registrationId = null;
		SharedPreferences prefs = context.getSharedPreferences("Storing gcm id",Context.MODE_PRIVATE);
		registrationId = prefs.getString("regId", "");
		if (registrationId == null || "".equals(registrationId))
		{
			return null;
		}
		int currentAppVersion = getAppVersion(context);
		int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
		if (registeredVersion != currentAppVersion)
		{
			registrationId = null;
		}
		return registrationId;
	}
	
	/**
	 * Defaults to the text English, which is saved on the first read. This value is a language
	 * name, not one of the numeric codes in the static maps.
	 */
	public static String getLangId(Context context)
	{
		String langId = null;
		SharedPreferences prefs = context.getSharedPreferences("Storing lang id",Context.MODE_PRIVATE);
		langId = prefs.getString("l_id", "");
		if(langId == null || "".equals(langId.trim()))
		{
			storeLangId("English",context);
			langId = "English";
		}
		return langId;
	}
	
	public static void storeSignInType(String signInType,Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("Storing signintype id",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("s_i_t_id",signInType);
		editor.commit();
	}
	
	/**
	 * Defaults to 0, which is saved on the first read, so the method never returns null.
	 */
	public static String getSignInType(Context context)
	{
		String signInTypeId = null;
		SharedPreferences prefs = context.getSharedPreferences("Storing signintype id",Context.MODE_PRIVATE);
		signInTypeId = prefs.getString("s_i_t_id", "");
		if(signInTypeId == null || "".equals(signInTypeId.trim()))
		{
			storeSignInType("0",context);
			signInTypeId = "0";
		}
		return signInTypeId;
	}
	
	/**
	 * Picks a two-letter country code from the SIM, the network or the locale; returns an empty
	 * string when none is found or an exception occurs.
	 */
	public static String getUserCountry(Context context)
	{
		String country = null;
		try
		{
			final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			final String simCountry = tm.getSimCountryIso();
			// Only a two-letter code from the SIM is accepted. Otherwise, phones that are not CDMA
			// try the network country and then the configured locale's country. A CDMA phone
			// without a SIM country reaches none of these and gets an empty string.
			if (simCountry != null && simCountry.length() == 2)
			{ 
				country = simCountry;
			}
			else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)
			{
				final String networkCountry = tm.getNetworkCountryIso();
	
				if (networkCountry != null && networkCountry.length() == 2) {
					country = networkCountry;
				}
				else
				{
					country = context.getResources().getConfiguration().locale.getCountry();
				}
			}
	
		}
		catch (Exception e) {}
		return country==null?"":country;
	}

	/**
	 * Each key gets its own preferences file named after the key, and the value is stored under
	 * that same key. getDataFromPref and removeDataFromPref use the same naming.
	 */
	public static void storeDataInPref(Context context,String key,String value)
	{
		SharedPreferences prefs = context.getSharedPreferences(key,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key,value);
		editor.commit();
	}
	
	/**
	 * Edits only when a value exists, so removing a key that is absent writes nothing.
	 */
	public static void removeDataFromPref(Context context,String key)
	{
		String value = AppUtils.getDataFromPref(context,key);
		if(value != null)
		{
			SharedPreferences prefs = context.getSharedPreferences(key,Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove(key);
			editor.commit();
		}
	}
	
	/**
	 * Returns null when nothing is stored, unlike many getters above that default to an empty
	 * string.
	 */
	public static String getDataFromPref(Context context,String key)
	{
		SharedPreferences prefs = context.getSharedPreferences(key,Context.MODE_PRIVATE);
		String value = prefs.getString(key,null);
		return value;
	}

	/**
	 * Joins the six paging fields with SEPARATOR and encrypts them with the please_wait_1_error
	 * resource as key. Returns null if anything throws.
	 */
	public static String getEncIdForUserLikedJokes(String joke_id,int lang_id,String joke_read_by,int joke_from,int joke_to,int joke_type,Context context)
	{
		String requestString = null;
		try
		{
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(joke_id).append(SEPARATOR);
			stringBuilder.append(lang_id).append(SEPARATOR);
			stringBuilder.append(joke_read_by).append(SEPARATOR);
			stringBuilder.append(joke_from).append(SEPARATOR);
			stringBuilder.append(joke_to).append(SEPARATOR);
			stringBuilder.append(joke_type);
			requestString = (new Encryptor(context.getString(R.string.please_wait_1_error),context)).encryptURLSafe(stringBuilder.toString());
		}
		catch(Exception e) {}
		return requestString;
	}
	
	/**
	 * Same six fields as getEncIdForUserLikedJokes, encrypted with the loading_jokes resource as
	 * key.
	 */
	public static String getEncIdForJokesPostedByUser(String joke_id,int lang_id,String joke_read_by,int joke_from,int joke_to,int joke_type,Context context)
	{
		String requestString = null;
		try
		{
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(joke_id).append(SEPARATOR);
			stringBuilder.append(lang_id).append(SEPARATOR);
			stringBuilder.append(joke_read_by).append(SEPARATOR);
			stringBuilder.append(joke_from).append(SEPARATOR);
			stringBuilder.append(joke_to).append(SEPARATOR);
			stringBuilder.append(joke_type);
			requestString = (new Encryptor(context.getString(R.string.loading_jokes),context)).encryptURLSafe(stringBuilder.toString());
		}
		catch(Exception e) {}
		return requestString;
	}
	
	/**
	 * Adds jokes_type as a seventh field and uses the jokes_type resource as key.
	 */
	public static String getEncIdForReadJokesForType(String joke_id,int lang_id,String joke_read_by,int joke_from,int joke_to,int joke_type,int jokes_type,Context context)
	{
		String requestString = null;
		try
		{
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(joke_id).append(SEPARATOR);
			stringBuilder.append(lang_id).append(SEPARATOR);
			stringBuilder.append(joke_read_by).append(SEPARATOR);
			stringBuilder.append(joke_from).append(SEPARATOR);
			stringBuilder.append(joke_to).append(SEPARATOR);
			stringBuilder.append(joke_type).append(SEPARATOR);
			stringBuilder.append(jokes_type);
			requestString = (new Encryptor(context.getString(R.string.jokes_type),context)).encryptURLSafe(stringBuilder.toString());
		}
		catch(Exception e) {}
		return requestString;
	}
	
	/**
	 * Adds jokes_type and is_new as the seventh and eighth fields, with the same jokes_type
	 * resource as key.
	 */
	public static String getEncIdForReadJokesForLanguageAndType(String joke_id,int lang_id,String joke_read_by,int joke_from,int joke_to,int joke_type,int jokes_type,int is_new,Context context)
	{
		String requestString = null;
		try
		{
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(joke_id).append(SEPARATOR);
			stringBuilder.append(lang_id).append(SEPARATOR);
			stringBuilder.append(joke_read_by).append(SEPARATOR);
			stringBuilder.append(joke_from).append(SEPARATOR);
			stringBuilder.append(joke_to).append(SEPARATOR);
			stringBuilder.append(joke_type).append(SEPARATOR);
			stringBuilder.append(jokes_type).append(SEPARATOR);
			stringBuilder.append(is_new);
			requestString = (new Encryptor(context.getString(R.string.jokes_type),context)).encryptURLSafe(stringBuilder.toString());
		}
		catch(Exception e) {}
		return requestString;
	}
	
	/**
	 * The last field is the raw search text. If it contains the separator, the joined string has
	 * more fields than the seven written.
	 */
	public static String getEncIdForReadJokesForSearchB(String joke_id,int lang_id,String joke_read_by,int joke_from,int joke_to,int joke_type,String search_hint,Context context)
	{
		String requestString = null;
		try
		{
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(joke_id).append(SEPARATOR);
			stringBuilder.append(lang_id).append(SEPARATOR);
			stringBuilder.append(joke_read_by).append(SEPARATOR);
			stringBuilder.append(joke_from).append(SEPARATOR);
			stringBuilder.append(joke_to).append(SEPARATOR);
			stringBuilder.append(joke_type).append(SEPARATOR);
			stringBuilder.append(search_hint);
			requestString = (new Encryptor(context.getString(R.string.search_hint),context)).encryptURLSafe(stringBuilder.toString());
		}
		catch(Exception e) {}
		return requestString;
	}
	
	/**
	 * Same six fields as getEncIdForReadJokes, encrypted with the max_lang_msg resource as key.
	 */
	public static String getEncIdForReadJokesForLanguage(String joke_id,int lang_id,String joke_read_by,int joke_from,int joke_to,int joke_type,Context context)
	{
		String requestString = null;
		try
		{
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(joke_id).append(SEPARATOR);
			stringBuilder.append(lang_id).append(SEPARATOR);
			stringBuilder.append(joke_read_by).append(SEPARATOR);
			stringBuilder.append(joke_from).append(SEPARATOR);
			stringBuilder.append(joke_to).append(SEPARATOR);
			stringBuilder.append(joke_type);
			requestString = (new Encryptor(context.getString(R.string.max_lang_msg),context)).encryptURLSafe(stringBuilder.toString());
		}
		catch(Exception e) {}
		return requestString;
	}
	
	/**
	 * Example: joke_id 7, lang_id 100008, joke_read_by u, joke_from 0, joke_to 20 and joke_type 1
	 * join to 7$ #100008$ #u$ #0$ #20$ #1, which is then encrypted with the please_wait_1 resource
	 * as key.
	 */
	public static String getEncIdForReadJokes(String joke_id,int lang_id,String joke_read_by,int joke_from,int joke_to,int joke_type,Context context)
	{
		String requestString = null;
		try
		{
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(joke_id).append(SEPARATOR);
			stringBuilder.append(lang_id).append(SEPARATOR);
			stringBuilder.append(joke_read_by).append(SEPARATOR);
			stringBuilder.append(joke_from).append(SEPARATOR);
			stringBuilder.append(joke_to).append(SEPARATOR);
			stringBuilder.append(joke_type);
			requestString = (new Encryptor(context.getString(R.string.please_wait_1),context)).encryptURLSafe(stringBuilder.toString());
		}
		catch(Exception e) {}
		return requestString;
	}
	
	/**
	 * Joins email, phone, password and the registration id as passed, without placeholders, so a
	 * null becomes the text null in the joined string.
	 */
	public static String getEncIdForLogin(String emailId,String phoneNo,String password,String gcmId,Context context)
	{
		String requestString = null;
		try
		{
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(emailId).append(SEPARATOR);
			stringBuilder.append(phoneNo).append(SEPARATOR);
			stringBuilder.append(password).append(SEPARATOR);
			stringBuilder.append(gcmId);
			requestString = (new Encryptor(context.getString(R.string.invalid_login_msg),context)).encryptURLSafe(stringBuilder.toString());
		}
		catch(Exception e) {}
		return requestString;
	}
	
	/**
	 * Three fields, encrypted with the same search_hint resource key as
	 * getEncIdForReadJokesForSearchB.
	 */
	public static String getEncIdForReadJoke(String joke_id,String user_id_encrypted,String watching_from_url,Context context)
	{
		String requestString = null;
		try
		{
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(joke_id).append(SEPARATOR);
			stringBuilder.append(user_id_encrypted).append(SEPARATOR);
			stringBuilder.append(watching_from_url);
			requestString = (new Encryptor(context.getString(R.string.search_hint),context)).encryptURLSafe(stringBuilder.toString());
		}
		catch(Exception e) {}
		return requestString;
	}

	/**
	 * Puts the stored user id, or non when none is stored, in front of the requested notification
	 * range.
	 */
	public static String getEncIdForNotifications(String notificationsFrom,String notificationsTo,Context context)
	{
		String requestString = null;
		try
		{
			String userId = getUserId(context);
			if(userId == null || "".equals(userId))
			{
				userId = "non";
			}
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(userId).append(SEPARATOR);
			stringBuilder.append(notificationsFrom).append(SEPARATOR);
			stringBuilder.append(notificationsTo);
			requestString = (new Encryptor(context.getString(R.string.update_notifs),context)).encryptURLSafe(stringBuilder.toString());
		}
		catch(Exception e) {}
		return requestString;
	}

	/**
	 * Puts the stored user id, or non, in front of the four setting values, in the order written
	 * below.
	 */
	public static String getEncIdForSettings(String notifyLikes,String notifyComments,String dallerelProducts,String showNsfw,Context context)
	{
		String requestString = null;
		try
		{
			String userId = getUserId(context);
			if(userId == null || "".equals(userId))
			{
				userId = "non";
			}
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(userId).append(SEPARATOR);
			stringBuilder.append(notifyLikes).append(SEPARATOR);
			stringBuilder.append(notifyComments).append(SEPARATOR);
			stringBuilder.append(dallerelProducts).append(SEPARATOR);
			stringBuilder.append(showNsfw);
			requestString = (new Encryptor(context.getString(R.string.invalid_settings),context)).encryptURLSafe(stringBuilder.toString());
		}
		catch(Exception e) {}
		return requestString;
	}
	
	public static void storeCoins(String coins,Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("store coins",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("coins",coins);
		editor.commit();
	}
	
	/**
	 * Returns 0 as text when nothing is stored, never null or empty.
	 */
	public static String getCoins(Context context)
	{
		String coins = null;
		SharedPreferences sharedPreferences = context.getSharedPreferences("store coins",Context.MODE_PRIVATE);
		coins = sharedPreferences.getString("coins",null);
		if(coins == null || "".equals(coins.trim()))
		{
			coins = "0";
		}
		return coins;
	}
	
	/**
	 * Adds the redeemed amount to the stored total: a stored 30 plus 20 saves 50. Both values go
	 * through Integer.parseInt, so non-numeric text throws NumberFormatException to the caller and
	 * nothing is saved.
	 */
	public static void updateCoins(String currentRedeemCoins,Context context)
	{
		String coins = AppUtils.getCoins(context);
		if(coins == null || "".equals(coins.trim()))
		{
			storeCoins(currentRedeemCoins,context);
		}
		else
		{
			int existingCoins = Integer.parseInt(coins);
			int redeemedCoins = Integer.parseInt(currentRedeemCoins);
			int totalCoins = existingCoins+redeemedCoins;
			storeCoins(totalCoins+"",context);
		}
	}
	
	/**
	 * Saves the current time in milliseconds as text. Calling it again overwrites the value, which
	 * moves the invite window used by showInviteButton.
	 */
	public static void storeInstalDate(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("appInstalDate",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("appInstalDate",new Date().getTime()+"");
		editor.commit();
	}
	
	public static String getInstalDate(Context context)
	{
		String installedDate = null;
		SharedPreferences sharedPreferences = context.getSharedPreferences("appInstalDate",Context.MODE_PRIVATE);
		installedDate = sharedPreferences.getString("appInstalDate",null);
		return installedDate;
	}
	
	/**
	 * Returns null until storeInvitationCodeUpdated saves the marker text updated.
	 */
	public static String getInvitationCodeUpdated(Context context)
	{
		String invitationCodeUpdated = null;
		SharedPreferences sharedPreferences = context.getSharedPreferences("ICU",Context.MODE_PRIVATE);
		invitationCodeUpdated = sharedPreferences.getString("ICU",null);
		return invitationCodeUpdated;
	}
	
	public static void storeInvitationCodeUpdated(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("ICU",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("ICU","updated");
		editor.commit();
	}
	
	/**
	 * Returns null when nothing is stored.
	 */
	public static String getRefCode(Context context)
	{
		String refCode = null;
		SharedPreferences sharedPreferences = context.getSharedPreferences("refCode",Context.MODE_PRIVATE);
		refCode = sharedPreferences.getString("refCode",null);
		return refCode;
	}
	
	public static void storeRefCode(String refCode,Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("refCode",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("refCode",refCode);
		editor.commit();
	}
	
	/**
	 * context must be an Activity; the cast for the toast happens before anything is saved.
	 */
	public static void storeResult(Context context,String result)
	{
		displayToad((Activity)context,"in storeResult:"+result);
		SharedPreferences sharedPreferences = context.getSharedPreferences("result",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("result",result);
		editor.commit();
	}
	
	public static String getResult(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("result",Context.MODE_PRIVATE);
		return sharedPreferences.getString("result",null);
	}
	
	/**
	 * Stores one boolean in its own preferences file; getLoadedFromGCMNotification reads it with a
	 * default of false.
	 */
	public static void setLoadedFromGCMNotification(Context context,boolean loaded)
	{
		try
		{
			SharedPreferences sharedPreferences = context.getSharedPreferences("is_loaded_4m_gcm_noti",Context.MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = sharedPreferences.edit();
			prefEditor.putBoolean("is_loaded_4m_gcm_noti", loaded);
			prefEditor.commit();
		}
		catch(Exception e) {}
	}
	
	public static boolean getLoadedFromGCMNotification(Context context)
	{
		boolean loaded = false;
		try
		{
			SharedPreferences sharedPreferences = context.getSharedPreferences("is_loaded_4m_gcm_noti",Context.MODE_PRIVATE);
			loaded = sharedPreferences.getBoolean("is_loaded_4m_gcm_noti",false);
		}
		catch(Exception e) {}
		return loaded;
	}
	
	/**
	 * Milliseconds as saved by the caller. Returns 0 when nothing is stored, and
	 * clearPrivateDataBeforeCommitingRegistrationSuccess also resets it to 0.
	 */
	public static long getLastAlertsUpdatedTime(Context context)
	{
		long time = 0;
		try
		{
			SharedPreferences sharedPreferences = context.getSharedPreferences("a_u_t",Context.MODE_PRIVATE);
			time = sharedPreferences.getLong("a_u_t",0);
		}
		catch(Exception e) {}
		return time;
	}
	
	public static void storeLastAlertsUpdatedTime(Context context,long time)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("a_u_t",Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = sharedPreferences.edit();
		prefEditor.putLong("a_u_t", time);
		prefEditor.commit();
	}
	
	/**
	 * Same storage pattern as the alerts time, under p_u_t. It is reset to 0 by the same
	 * registration cleanup.
	 */
	public static long getLastPingUpdatedTime(Context context)
	{
		long time = 0;
		try
		{
			SharedPreferences sharedPreferences = context.getSharedPreferences("p_u_t",Context.MODE_PRIVATE);
			time = sharedPreferences.getLong("p_u_t",0);
		}
		catch(Exception e) {}
		return time;
	}
	
	public static void storeLastPingUpdatedTime(Context context,long time)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("p_u_t",Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = sharedPreferences.edit();
		prefEditor.putLong("p_u_t", time);
		prefEditor.commit();
	}

	/**
	 * Parses a registration response. An error field is shown as a toast. Otherwise the ad list
	 * and four notification settings are saved, and, if the user id is valid, the id is stored,
	 * private data is cleared and the tabs screen is opened. Returns true only on that last path.
	 */
	public static boolean successRegistration(String response,Context context)
	{
		boolean registered = false;
		try
		{
			JSONObject jsonObject = new JSONObject(response);
			jsonObject.toString();
			String error;
			try
			{
				// A missing error field makes getString throw JSONException, which is read as no
				// error.
				error = jsonObject.getString("error");
			}
			catch(Exception e)
			{
				error = null;
			}
			if(error == null)
			{
				String userId;
				try
				{
					userId = jsonObject.getString("userId");
				}
				catch(Exception e)
				{
					userId = null;
				}
				try
				{
					// The ad list is saved as raw JSON for getAddUnitId. If the list is missing,
					// the previously saved ads stay in place.
					JSONArray adsList = jsonObject.getJSONArray("adsList");
					setAdsInfo(context,adsList.toString());
				}
				catch(Exception e) {}
				try
				{
					jsonObject.getJSONArray("langSet");
				}
				catch(Exception e) {}
				// Each setting defaults to 1 when its field is missing. All four are then saved
				// through storeDataInPref, each in its own file.
				String notifyLikes = "1";
				String notifyComments = "1";
				String dallerelProducts = "1";
				String showNsfw = "1";
				try
				{
					notifyLikes = jsonObject.getString("notify_likes");
				}
				catch(Exception e) {}
				try
				{
					notifyComments = jsonObject.getString("notify_comments");
				}
				catch(Exception e) {}
				try
				{
					dallerelProducts = jsonObject.getString("dallerel_products");
				}
				catch(Exception e) {}
				try
				{
					showNsfw = jsonObject.getString("show_nsfw");
				}
				catch(Exception e) {}
				storeDataInPref(context,"n_l",notifyLikes);
				storeDataInPref(context,"n_c",notifyComments);
				storeDataInPref(context,"n_dj_p",dallerelProducts);
				storeDataInPref(context,"s_nsfw",showNsfw);
				// A blank id, or the text 0, counts as failure even when there is no error field.
				if(userId != null && !"".equals(userId.trim()) && !"0".equals(userId.trim()))
				{
					storeUserId(userId,context);
					// The same value is saved as both the plain and the encrypted user id.
					storeEncUserId(userId,context);
					// Runs after the id is stored; the cleanup leaves ids alone and resets caches,
					// language set and timestamps.
					clearPrivateDataBeforeCommitingRegistrationSuccess(context);
					// CLEAR_TOP removes the activities above an existing JokeoTabsActivity in the
					// task.
					context.startActivity(new Intent(context,JokeoTabsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					registered = true;
				}
				else
				{
					displayToad4mContext(context,context.getString(R.string.user_registration_failed_error));
				}
			}
			else
			{
				displayToad4mContext(context,error);
			}
		}
		catch(Exception e)
		{
			// Text that is not valid JSON ends here, with the generic failure toast and a false
			// result.
			displayToad4mContext(context,context.getString(R.string.user_registration_failed_error));
		}
		return registered;
	}
	
	/**
	 * Walks every interface and address, skipping loopback, and overwrites the result at each
	 * match. So the last matching address found wins, not the first. Addresses are upper-cased
	 * before the IPv4 test.
	 */
	public static String getIPAddress(boolean useIPv4)
	{
		String ipAddress = null;
	    try
	    {
	        List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
	        for (NetworkInterface intf : interfaces)
	        {
	            List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
	            for (InetAddress addr : addrs)
	            {
	                if (!addr.isLoopbackAddress())
	                {
	                    String sAddr = addr.getHostAddress().toUpperCase(Locale.getDefault());
	                    boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr); 
	                    if (useIPv4)
	                    {
	                        if (isIPv4)
	                        {
	                        	ipAddress = sAddr;
	                        }
	                    }
	                    else
	                    {
	                        if (!isIPv4)
	                        {
	                            int delim = sAddr.indexOf('%'); // drop the IPv6 zone suffix
	                            // For text of the form X%Y only X is kept; an address without % is
	                            // kept whole.
	                            ipAddress = delim<0 ? sAddr : sAddr.substring(0, delim);
	                        }
	                    }
	                }
	            }
	        }
	    }
	    catch (Exception e) {}
	    
	    // No match, or an exception during the walk, gives an empty string; null is never
	    // returned.
	    if(ipAddress == null)
	    {
	    	ipAddress = "";
	    }
	    return ipAddress;
	}
}

/*
 * Collects string key constants in one interface so every class that uses a key shares the same
 * text; GCMNotificationIntentService reads the push payload from the intent extra named by
 * MESSAGE.
 */
package com.dallerel.kannada.gcm;

/**
 * Interface fields are implicitly public static final, so each constant is inlined into the
 * classes that use it, and a change here needs those classes recompiled.
 */
public interface PreferenceKeys {

	String SHARE_RESULT = "s_r";
	String SELECTED_PAGE = "s_p";
	String TIME_CREATED = "t_cre";
	String DATE_CREATED = "d_cre";
	String COINS_BALANCE = "c_bal";
	String ALERTS = "alerts";
	String NOTIFY_LIKES = "n_l";
	String NOTIFY_COMMENTS = "n_c";
	String NOTIFY_DAILY_JOKE_PREF = "n_dj_p";

	String SHOW_NSFW = "s_nsfw";

	String ADS_INFO = "adds_info";
	String IS_INTERSTITIAL_AD_SHOWN = "is_intr_a_d";
	String IS_VIDEO_FIRST_INTERSTITIAL_AD = "is_v_f_intr_a_d";

	String IS_LOADED_FROM_GCM_NOTIFICATION = "is_loaded_4m_gcm_noti";

	/**
	 * GCM KEYS.
	 */

	String REG_ID = "regId";
	String APP_VERSION = "appVersion";
	String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * This text must match the data field name the sender uses, or the extra lookup finds nothing.
	 */
	String MESSAGE = "message";

	String USER_ID = "userId";
	String USER_NAME = "userName";
	String USER_LINK_URL = "userLinkURL";
	String LANGS_SELECTED = "langsSelected";
	String ENC_USER_ID = "encUserId";
	String SCREEN_DENSITY = "screenDensity";
	String COINS = "coins";
	String REF_CODE = "refCode";
	String REFERRER_CODE = "referrerCode";

	String APP_UPDATE_TIME = "a_u_t";
	String PROMPT_UPDATE_TIME = "p_u_t";

	String USER_ID_UPDATED = "userIdUpdated";

	String IMEI_FOR_SERVER = "imei4mServer";
	String APP_INSTALL_DATE = "appInstalDate";

	String ICU_FLAG = "ICU";

	String RESULT = "result";

	String LANGS_SET = "l_set";
	String LOADED_ONCE = "loadedOnce";

	String JOKE_FROM = "jokeFrom";
	String JOKE_TO = "jokeTo";

	String LANG_ID = "l_id";
	String SELECTED_ITEM_TYPE_ID = "s_i_t_id";
}

package com.dallerel.kannada;

import android.content.Intent;

import com.dallerel.kannada.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LoginResponseCallback implements Callback<String> {
	final SubmitLoginClickListener owner;
	LoginResponseCallback(SubmitLoginClickListener ofInstance) {
		owner = ofInstance;
	}

	@Override
	public void failure(RetrofitError retrofitError) {
		owner.login.showLoginForm();
		AppUtils.displayToad(owner.login, owner.login.getString(R.string.no_internet));
		owner.login.loginButton.setText("LOGIN");
		owner.login.isConnectionPending = false;
	}

	@Override
	public void success(String s, Response response) {
		try {
			JSONObject jsonObject = new JSONObject(s);
			boolean invalid = false;
			try {
				invalid = "Y".equals(jsonObject.getString("invalid"));
			}catch (Exception e) {
			}
			
			if (invalid) {
				owner.login.showLoginForm();
				AppUtils.displayToad(owner.login, "Inavalid email or password");
				owner.login.loginButton.setText("LOGIN");
				owner.login.isConnectionPending = false;
			} else {
				String userID = jsonObject.getString("id");
				if (userID != null && !"".equals(userID.trim()) && !"0".equals(userID.trim())) {
					AppUtils.storeUserId(userID, owner.login);
					AppUtils.storeUserIdUpdated(owner.login);
					AppUtils.storeEncUserId(jsonObject.getString("userId"), owner.login);
					String LIKES = "1", COMMENTS = "1", PRODUCTS = "1", NSFW = "1";
					try {
						LIKES = jsonObject.getString("notify_likes");
					} catch (Exception e) {
					}
					try {
						COMMENTS = jsonObject.getString("notify_comments");
					} catch (Exception e) {
					}
					try {
						PRODUCTS = jsonObject.getString("dallerel_products");
					} catch (Exception e) {
					}
					try {
						NSFW = jsonObject.getString("show_nsfw");
					} catch (Exception e) {
					}
					AppUtils.storeDataInPref(owner.login, "n_l", LIKES);
					AppUtils.storeDataInPref(owner.login, "n_c", COMMENTS);
					AppUtils.storeDataInPref(owner.login, "n_dj_p", PRODUCTS);
					AppUtils.storeDataInPref(owner.login, "s_nsfw", NSFW);
					String link = null;
					try {
						link = jsonObject.getString("link");
					} catch (Exception e) {
					}
					if (link != null) {
						try {
							AppUtils.storeUserLinkURL(link, owner.login);
						} catch (Exception e) {
						}
					}
					AppUtils.storeSignInType(owner.login.getString(R.string.login_type_ja), owner.login);
					try {
						AppUtils.storeUserName(jsonObject.getString("name"), owner.login);
					} catch (Exception e) {
					}
					try {
						JSONArray advArrary = jsonObject.getJSONArray("adsList");
						AppUtils.setAdsInfo(owner.login, advArrary.toString());
					} catch (Exception e) {
					}
					
					AppUtils.clearPrivateDataBeforeCommitingRegistrationSuccess(owner.login);
					owner.login.startActivity(new Intent(owner.login, JokeoTabsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					owner.login.finish();
				} else {
					owner.login.showLoginForm();
					AppUtils.displayToad(owner.login, "Login failed");
					owner.login.loginButton.setText("LOGIN");
					owner.login.isConnectionPending = false;
				}
			}
		} catch (Exception e) {
			owner.login.showLoginForm();
			AppUtils.displayToad(owner.login, "Login failed");
			owner.login.loginButton.setText("LOGIN");
			owner.login.isConnectionPending = false;
		}
	}
	
}

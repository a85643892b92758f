/*
 * Handles the server reply to a login request started by SubmitLoginClickListener. A network
 * failure, an "invalid" flag of Y, a missing, blank or zero id, or any parse error all restore the
 * login form, show a toast, reset the button text and clear isConnectionPending. A valid id
 * instead stores the user ids, notification and content preferences, link, sign-in type, name and
 * ads list, then opens the tabs screen and finishes the login activity.
 */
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
	LoginResponseCallback(SubmitLoginClickListener listener) {
		owner = listener;
	}

	@Override
	public void failure(RetrofitError retrofitError) {
		owner.login.showLoginForm();
		AppUtils.displayToad(owner.login, owner.login.getString(R.string.no_internet));
		owner.login.loginButton.setText("LOGIN");
		owner.login.isConnectionPending = false;
	}

	@Override
	public void success(String output, Response response) {
		try {
			JSONObject jsonObject = new JSONObject(output);
			boolean invalid = false;
			try {
				// A missing "invalid" key throws and is ignored, so the reply is then treated as
				// not invalid.
				invalid = "Y".equals(jsonObject.getString("invalid"));
			}catch (Exception e) {
			}
			
			if (invalid) {
				owner.login.showLoginForm();
				AppUtils.displayToad(owner.login, "Inavalid email or password");
				owner.login.loginButton.setText("LOGIN");
				owner.login.isConnectionPending = false;
			} else {
				// getString throws when "id" is absent, and the outer catch turns that into the
				// "Login failed" path.
				String userID = jsonObject.getString("id");
				if (userID != null && !"".equals(userID.trim()) && !"0".equals(userID.trim())) {
					AppUtils.storeUserId(userID, owner.login);
					AppUtils.storeUserIdUpdated(owner.login);
					AppUtils.storeEncUserId(jsonObject.getString("userId"), owner.login);
					// Each of these preferences stays 1 when its key is missing from the reply.
					String notifyLikes = "1", notifyComments = "1", notifyProducts = "1", showNsfw = "1";
					try {
						notifyLikes = jsonObject.getString("notify_likes");
					} catch (Exception e) {
					}
					try {
						notifyComments = jsonObject.getString("notify_comments");
					} catch (Exception e) {
					}
					try {
						notifyProducts = jsonObject.getString("dallerel_products");
					} catch (Exception e) {
					}
					try {
						showNsfw = jsonObject.getString("show_nsfw");
					} catch (Exception e) {
					}
					AppUtils.storeDataInPref(owner.login, "n_l", notifyLikes);
					AppUtils.storeDataInPref(owner.login, "n_c", notifyComments);
					AppUtils.storeDataInPref(owner.login, "n_dj_p", notifyProducts);
					AppUtils.storeDataInPref(owner.login, "s_nsfw", showNsfw);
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
						// The ads list is saved as its JSON text; a missing array just skips this
						// step.
						JSONArray adsList = jsonObject.getJSONArray("adsList");
						AppUtils.setAdsInfo(owner.login, adsList.toString());
					} catch (Exception e) {
					}
					
					// Private data is cleared first; the tabs screen then opens with
					// FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing tabs
					// instance, and the login activity finishes so Back does not return to it.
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

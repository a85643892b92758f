/*
 * Runs when the Facebook login button fetches the user's profile. With an open session and a user
 * accepted by R15wordsLogin.isVerifiedFacebookUser, it builds a registration id from the profile
 * and hands it to login.registerUser, or shows an error toast. The Facebook session is logged out
 * after every open-session callback, whichever branch ran.
 */
package com.dallerel.kannada;

import com.dallerel.kannada.util.AppUtils;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

import java.util.Locale;

final class FacebookUserInfoCallback implements LoginButton.UserInfoChangedCallback {

    final R15wordsLogin login;
    FacebookUserInfoCallback(R15wordsLogin login) {
        this.login = login;

    }

    @Override
    public void onUserInfoFetched(GraphUser graphUser) {
        Session activeSession = Session.getActiveSession();
        if (activeSession != null && activeSession.isOpened()) {
            if (R15wordsLogin.isVerifiedFacebookUser(graphUser)) {
                String id = null;
                try {
                    // Gender is normalised to M or F; any other value, or an exception while
                    // reading it, leaves it null.
                    String gender = null;
                    try {
                        gender = graphUser.getProperty("gender").toString().trim();
                        if ("male".equalsIgnoreCase(gender)) {
                            gender = "M";
                        } else if ("female".equalsIgnoreCase(gender)) {
                            gender = "F";
                        } else {
                            gender = null;
                        }
                    } catch (Exception e) {
                    }
                    // Profile fields are joined as numbered colon-separated pairs, e.g.
                    // ":1:<birthday>:2:<first name>...", and a null getter result appears as the
                    // text null.
                    String addInfo = ":" + 1 + ":" + graphUser.getBirthday() + ":" + 2 + ":" + graphUser.getFirstName() + ":" + 3 + ":" + graphUser.getId() + ":" + 4 + ":" + graphUser.getLastName() + ":" + 5 + ":" + graphUser.getLink() + ":" + 6 + ":" + graphUser.getMiddleName() + ":" + 7 + ":" + graphUser.getName() + ":" + 8 + ":" + graphUser.getUsername() + ":" + 9 + ":" + graphUser.getLocation();
                    // Capped at the first 200 characters.
                    if (addInfo.length() > 200) {
                        addInfo = addInfo.substring(0, 200);
                    }
                    AppUtils.storeSignInType(login.getString(R.string.registration_type_fb), login);
                    // Any exception in this block leaves id null, so the failure toast below is
                    // shown instead of registering.
                    id = AppUtils.getId4UserRegistration(graphUser.getName(), graphUser.getProperty("email").toString().trim().toLowerCase(Locale.ENGLISH), null, login.getString(R.string.registration_type_fb), addInfo, graphUser.getFirstName(), graphUser.getLastName(), AppUtils.getDate(graphUser.getBirthday()), gender, graphUser.getId(), graphUser.getLink(), login);
                } catch (Exception e) {
                }
                if (id != null) {
                    login.registerUser(id);
                } else {
                    AppUtils.displayToad(login, login.getString(R.string.registration_failed_error));
                }
            } else {
                AppUtils.displayToad(login, login.getString(R.string.failed_to_get_details_from_facebook));
            }
            login.facebookLogout();
        }
    }
}

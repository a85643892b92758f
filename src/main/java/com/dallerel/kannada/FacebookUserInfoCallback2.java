/*
 * Receives the user fetched after a Facebook login, turns it into an app registration, then logs
 * out of Facebook. Only an open session whose user passes UserRegActivity.isVerifiedFacebookUser
 * is registered. The gender, a capped summary string and the profile fields go to
 * AppUtils.getId4UserRegistration, and a non-null id is handed to the activity's
 * registerSocialUser.
 */
package com.dallerel.kannada;

import com.dallerel.kannada.util.AppUtils;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

import java.util.Locale;

final class FacebookUserInfoCallback2 implements LoginButton.UserInfoChangedCallback {
    final UserRegActivity activity;

    FacebookUserInfoCallback2(UserRegActivity userregactivity) {
        activity = userregactivity;
        
    }

    public final void onUserInfoFetched(GraphUser graphuser) {
        Session session = Session.getActiveSession();
        // With no open session nothing happens, not even the logout below.
        if (session != null && session.isOpened()) {
            if (UserRegActivity.isVerifiedFacebookUser(graphuser)) {
                String gender=null;
                try{
                    // A missing gender property throws here and is caught, leaving gender null;
                    // any value other than male or female also becomes null.
                    gender=graphuser.getProperty("gender").toString().trim();
                    if("male".equalsIgnoreCase(gender)){
                       gender="M";
                    }else if("female".equalsIgnoreCase(gender)){
                        gender="F";
                    }else{
                        gender=null;
                    }
                }catch(Exception e){
                    gender=null;
                }
                String userId = null;
                try {
                    // Fields are tagged :1: to :9: in a fixed order; a null field appears as the
                    // text "null".
                    String signInData = ":1:" + graphuser.getBirthday() + ":2:" + graphuser.getFirstName() + ":3:" + graphuser.getId() + ":4:" + graphuser.getLastName() + ":5:" + graphuser.getLink() + ":6:" + graphuser.getMiddleName() + ":7:" + graphuser.getName() + ":8:" + graphuser.getUsername() + ":9:"
                            + graphuser.getLocation();
                    // For example, a 230-character summary keeps only characters 0 to 199.
                    if(signInData.length() > 200){
                        signInData = signInData.substring(0,200);
                    }
                    AppUtils.storeSignInType(activity.getString(R.string.registration_type_fb), activity);
                    // A missing email property throws, and the catch turns that into the
                    // failed-registration toast; the sign-in type stored just above stays stored
                    // even then.
                    userId = AppUtils.getId4UserRegistration(graphuser.getName(), graphuser.getProperty("email").toString().trim().toLowerCase(Locale.ENGLISH), null, activity.getString(R.string.registration_type_fb), signInData, graphuser.getFirstName(), graphuser.getLastName(), AppUtils.getDate(graphuser.getBirthday()),gender,graphuser.getId(),graphuser.getLink(), activity);
                } catch (Exception e) {
                    userId = null;
                }
                if (userId != null) {
                    activity.registerSocialUser(userId);
                } else {
                    AppUtils.displayToad(activity, activity.getString(R.string.registration_failed_error));
                }
            } else {
                AppUtils.displayToad(activity, activity.getString(R.string.failed_to_get_details_from_facebook));
            }
            activity.facebookLogout();
        }
    }
}

/*
 * Handles the reply to a registration request from the login screen. A network failure shows a
 * no-internet toast, and a reply that AppUtils.successRegistration accepts finishes the login
 * activity.
 */
package com.dallerel.kannada;

import com.dallerel.kannada.util.AppUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class RegistrationResponseCallback implements Callback<String> {
    final R15wordsLogin login;

    RegistrationResponseCallback(R15wordsLogin login) {
        this.login = login;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        AppUtils.displayToad(login, login.getString(R.string.no_internet));
    }

    @Override
    public void success(String s, Response response) {
        try {
            // A false result or an exception leaves the login screen open.
            boolean isSuccess = AppUtils.successRegistration(s, login);
            if (isSuccess) {
                login.finish();
            }
        } catch (Exception e) {
        }
    }
}

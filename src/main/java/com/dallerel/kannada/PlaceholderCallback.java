/*
 * A Retrofit callback that does nothing on either failure or success. Because the interface is
 * raw-typed, the Object overload is the one Retrofit calls, and the String overload is only an
 * extra method.
 */
package com.dallerel.kannada;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class PlaceholderCallback implements Callback {

    final JokeoTabsActivity activity;

    PlaceholderCallback(JokeoTabsActivity jokeoTabsActivity) {
        activity = jokeoTabsActivity;
    }

    @Override

    public void failure(final RetrofitError error) {

    }

    @Override
    public void success(final Object result, final Response response) {

    }

    public void success(final String output, final Response response) {

    }

}

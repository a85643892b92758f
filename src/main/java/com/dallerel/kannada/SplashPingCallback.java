/*
 * Raw Retrofit callback for the splash-screen server ping. Both success and failure take no
 * action, so the ping's result does not affect startup.
 */
package com.dallerel.kannada;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SplashPingCallback implements Callback {

    final SplashScreenThread owner;

    SplashPingCallback(SplashScreenThread owner) {
        this.owner = owner;
    }

    /**
     * Because the raw Callback type is used, only success(Object, Response) implements the
     * interface; this String overload is a separate method.
     */
    public final void success(String s, Response response) {
    }

    @Override
    public final void failure(RetrofitError error) {
    }

    @Override
    public final void success(Object o, Response response) {
    }
}

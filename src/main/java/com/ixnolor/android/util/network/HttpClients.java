package com.ixnolor.android.util.network;

import okhttp3.OkHttpClient;

/**
 * Builders of the app's HTTP clients. They take the JVM's default proxy selector, so the
 * http.proxyHost and http.proxyPort settings apply.
 */
public class HttpClients {

    /**
     * A new builder on each call, so one caller's settings never reach another's client.
     */
    public static OkHttpClient.Builder create() {
        return new OkHttpClient.Builder();
    }
}

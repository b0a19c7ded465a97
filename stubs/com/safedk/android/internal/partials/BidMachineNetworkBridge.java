/*
 * Stand-in for the SafeDK instrumentation bridge that the ad SDK's network calls go through (a
 * host part injected at app build time): it passes each call straight to the connection.
 */
package com.safedk.android.internal.partials;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

public final class BidMachineNetworkBridge {

    public static OutputStream urlConnectionGetOutputStream(URLConnection connection) throws IOException {
        return connection.getOutputStream();
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection connection) throws IOException {
        return connection.getResponseCode();
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection connection) {
        connection.disconnect();
    }
}

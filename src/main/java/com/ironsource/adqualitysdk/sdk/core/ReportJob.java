/*
 * Sends one report: posts its JSON to the report URL when it may be dispatched now, else keeps it
 * in the cache; a failed send is kept in the cache too.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class ReportJob {
    public final JSONObject payload;
    public final String url;
    public final CacheBase cache;
    public final Context context;
    public final boolean dispatchable;

    public ReportJob(JSONObject payload, String url, CacheBase cache, Context context, boolean dispatchable) {
        this.payload = payload;
        this.url = url;
        this.cache = cache;
        this.context = context;
        this.dispatchable = dispatchable;
    }

    /** Returns whether the report reached the server. */
    public boolean send() {
        if (!dispatchable) {
            cache.add(payload);
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                if (code / 100 == 2) {
                    return true;
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            CrashReporter.report(Tags.TAG, url, e, false);
        }
        cache.add(payload);
        return false;
    }
}

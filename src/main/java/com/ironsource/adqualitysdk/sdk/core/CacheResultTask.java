/*
 * Hands the result of a cached load (the data, or null when it failed) to its callback.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class CacheResultTask implements Runnable {
    public final Callback callback;
    public final String cacheKey;
    public final String data;

    public CacheResultTask(Callback callback, String cacheKey, String data) {
        this.callback = callback;
        this.cacheKey = cacheKey;
        this.data = data;
    }

    @Override
    public void run() {
        callback.onResult(cacheKey, data);
    }
}

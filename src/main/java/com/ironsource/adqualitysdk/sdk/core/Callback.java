/*
 * Told the outcome of a cached load of a remote file: its cache key and text, or null on failure.
 */
package com.ironsource.adqualitysdk.sdk.core;

public interface Callback {
    void onResult(String cacheKey, String data);
}

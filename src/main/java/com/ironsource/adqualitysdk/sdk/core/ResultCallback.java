/*
 * Told, on the main thread, that a network's session start went through.
 */
package com.ironsource.adqualitysdk.sdk.core;

public interface ResultCallback {
    void onResult();
}

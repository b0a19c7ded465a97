/*
 * Told the number of rows a storage count query found.
 */
package com.ironsource.adqualitysdk.sdk.core;

public interface CountListener {
    void onCount(int count);
}

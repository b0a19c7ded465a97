/*
 * The SDK's settings: the base URL that reports go to.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class Settings2 {
    public final String prefix;

    public Settings2(String prefix) {
        this.prefix = prefix;
    }
}

/*
 * The ad-quality SDK's public entry. Its version is what the per-network session start compares
 * an ad network's required SDK version against.
 */
package com.ironsource.adqualitysdk.sdk;

public final class IronSourceAdQuality {
    /** The SDK's own version number (the build's constant is not in the tree). */
    public static final String SDK_VERSION = "1.0.0";

    private IronSourceAdQuality() {
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}

/*
 * Stand-in for the SafeDK brand-safety hook (a host part injected at app build time) that the ad
 * SDKs tell of each ad click before they start its intent; it logs the click.
 */
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

public final class BrandSafetyUtils {

    public static void detectAdClick(Intent intent, String sdkPackage) {
        Log.d("SafeDK", "ad click by " + sdkPackage + ": " + intent);
    }
}

/*
 * Stand-in for the ad-safety instrumentation (a host SDK) that the shipped code reports each started
 * intent and opened uri to; here it only logs them.
 */
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String packageName) {
        Log.d("BrandSafetyUtils", packageName + " starts " + intent);
    }

    public static void detectAdClick(Uri uri, String packageName) {
        Log.d("BrandSafetyUtils", packageName + " opens " + uri);
    }
}

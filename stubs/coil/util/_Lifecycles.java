/*
 * Stand-in for a merged class (coil's name, no library's public API) holding the ad SDK's debug
 * log switch, its tagged log line and its exception report.
 */
package coil.util;

import android.util.Log;

public final class _Lifecycles {

    public static volatile boolean a_4;

    public static void a(String tag, String message, boolean error) {
        Log.println(error ? Log.ERROR : Log.DEBUG, tag, message);
    }

    public static void b(Throwable throwable) {
        Log.w("BidMachine", throwable);
    }
}

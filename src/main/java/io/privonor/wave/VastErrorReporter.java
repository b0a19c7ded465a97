/*
 * Fires VAST error tracking URLs for one error code. URLs from the set that pass URLUtil
 * validation get their [ERRORCODE] macro replaced with the URL-encoded code. The finished list is
 * logged, and then each URL is requested through the shared tracker client. A failed request is
 * logged and skipped, so the remaining URLs still fire.
 */
package io.privonor.wave;

import android.webkit.URLUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class VastErrorReporter {

    /**
     * HTTP client that sends every tracking request.
     */
    private final HttpClient2 tracker;

    public VastErrorReporter(HttpClient2 tracker) {
        this.tracker = tracker;
    }

    public final void reportErrors(VastErrorCode errorCode, Set errorTrackingUrls) {
        try {
            // A null or empty set returns at once, with no logging and no requests.
            if (errorTrackingUrls != null && !errorTrackingUrls.isEmpty()) {
                // The code is encoded once and reused for every URL.
                String encode = URLEncoder.encode(String.valueOf(errorCode.getValue()), "UTF-8");
                ArrayList list = new ArrayList();
                Iterator it = errorTrackingUrls.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    // Entries that URLUtil rejects are dropped silently before substitution, so
                    // they are neither logged nor requested.
                    if (URLUtil.isValidUrl((String) next)) {
                        list.add(next);
                    }
                }
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    String str = (String) it2.next();
                    // Every occurrence of the macro is replaced with an exact-case match. For
                    // example, a URL ending in ?c=[ERRORCODE] with code 303 ends in ?c=303, and
                    // URLs without the macro pass through unchanged.
                    arrayList.add(StringsKt.replace(str, "[ERRORCODE]", encode, false));
                }
                Logger2 analyticsLogger = Logger2.INSTANCE;
                Logger2.LogCategory logCategory = Logger2.LogCategory.VastErrorTracking;
                Pair[] pairArr = new Pair[2];
                pairArr[0] = TuplesKt.to("Code", Integer.valueOf(errorCode.getValue()));
                pairArr[1] = TuplesKt.to("Trackers", arrayList);
                // The log shows the substituted URLs, exactly as they will be requested.
                analyticsLogger.d(logCategory, "Reporting VAST error", pairArr);
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    String str2 = (String) it3.next();
                    // Each request has its own try, so an exception from one tracker does not stop
                    // the loop.
                    try {
                        this.tracker.executeAsync("GET", str2, null, null, java.util.Collections.emptyMap(), response -> kotlin.Unit.INSTANCE, error -> kotlin.Unit.INSTANCE);
                    } catch (Exception e) {
                        Logger2 analyticsLogger2 = Logger2.INSTANCE;
                        Logger2.LogCategory logCategory2 = Logger2.LogCategory.VastErrorTracking;
                        Pair[] pairArr2 = new Pair[2];
                        pairArr2[0] = TuplesKt.to("URL", str2);
                        pairArr2[1] = TuplesKt.to("Error", e);
                        analyticsLogger2.e(logCategory2, "Failed to fire VAST error tracking URL", pairArr2);
                    }
                }
            }
        } catch (Throwable throwable) {
            // Anything that escapes the per-URL handling, such as an encoding failure, is rethrown
            // as is, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Reports a tagged error to CrashReporter, using the hex form of the message's hash as a code. Any
 * Throwable from the report is discarded, so a failed report never reaches the caller.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.inmobi.media.Ej$$ExternalSyntheticOutline1;
import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class ErrorLogger {

    public static final int defaultLevel;

    static {
        defaultLevel = 0;
        StringFog.decrypt("", "");
    }

    public static void reportError(String message_prefix, String message_suffix, Throwable throwable, ErrorCallback errorCallback) {
        String tag = Ej$$ExternalSyntheticOutline1.m("", "", message_prefix);
        // For example, the message "a" has hash 97, which gives the code "61". A null
        // message_suffix throws here, outside the try block.
        String code = Integer.toHexString(message_suffix.hashCode()); 
        try {
            // The empty catch drops any Throwable thrown by the report call.
            CrashReporter.report(tag, message_suffix, code, throwable, errorCallback, null, true, false, false);
        } catch (Throwable th) {
        }
    }
}

/*
 * The SDK's log: messages go to the device log when debug mode is on, when they are flagged to
 * always print, or when their level is within the set log level.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

public final class Log2 {
    public static volatile boolean debugMode;
    public static volatile ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.WARNING;

    private Log2() {
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static ISAdQualityLogLevel getLogLevel() {
        return logLevel;
    }

    public static String formatTag(String tag) {
        return tag;
    }

    /** An info message of a component (tag, sub-tag). */
    public static void write(String tag, String subTag, String message, boolean always) {
        if (always || debugMode || logLevel.shouldPrintLog(ISAdQualityLogLevel.INFO)) {
            Log.i(formatTag(tag), subTag.equals(tag) ? message : subTag + message);
        }
    }

    /** A warning of a component (tag, sub-tag). */
    public static void report(String tag, String subTag, String message, boolean always) {
        if (always || debugMode || logLevel.shouldPrintLog(ISAdQualityLogLevel.WARNING)) {
            Log.w(formatTag(tag), subTag.equals(tag) ? message : subTag + message);
        }
    }

    public static void print(String tag, String message) {
        if (debugMode) {
            Log.d(formatTag(tag), message);
        }
    }

    public static void log(LogCategory category, String message) {
        if (debugMode || logLevel.shouldPrintLog(ISAdQualityLogLevel.INFO)) {
            Log.i(formatTag(category.name), message);
        }
    }

    public static void error(String tag, String message) {
        if (logLevel.shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
            Log.e(formatTag(tag), message);
        }
    }
}

/*
 * The SDK's log levels, from silent to chatty; a message prints when its level is within the set one.
 */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityLogLevel {
    NONE, ERROR, WARNING, INFO;

    public boolean shouldPrintLog(ISAdQualityLogLevel level) {
        return level != NONE && level.ordinal() <= ordinal();
    }
}

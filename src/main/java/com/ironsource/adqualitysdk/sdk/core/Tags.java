/*
 * Report switches: whether report upload is blocked; and the reports' log tag.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class Tags {
    public static final String TAG = Tags.class.getSimpleName();

    public volatile boolean blocked;
}

/*
 * Adds the given pieces to a builder and hands the builder on.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class SegmentAppender {
    private SegmentAppender() {
    }

    public static StringBuilder append(String first, String second, StringBuilder sb, String extra) {
        return sb.append(first).append(second).append(extra);
    }
}

/*
 * Finishes a message: the builder's text, then the given pieces.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class SuffixAppender {
    private SuffixAppender() {
    }

    public static String append(String first, String second, StringBuilder sb) {
        return sb.append(first).append(second).toString();
    }
}

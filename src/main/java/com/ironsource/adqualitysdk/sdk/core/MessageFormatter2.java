/*
 * Finishes a message: the builder's text, then the given pieces.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class MessageFormatter2 {
    private MessageFormatter2() {
    }


    public static String format(String first, String second, StringBuilder sb, String extra) {
        return sb.append(first).append(second).append(extra).toString();
    }
}

/*
 * Stand-in for a merged throw helper of another SDK (com.inmobi.media.*): rejects a bad size.
 */
package com.inmobi.media;

public class Fi$$ExternalSyntheticLambda0 {
    public static void m(String message, int value) {
        throw new IllegalArgumentException(message + value);
    }
}

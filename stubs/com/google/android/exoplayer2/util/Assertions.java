/*
 * Stand-in for ExoPlayer 2's Assertions: checkNotNull throws NullPointerException for null.
 */
package com.google.android.exoplayer2.util;

public final class Assertions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}

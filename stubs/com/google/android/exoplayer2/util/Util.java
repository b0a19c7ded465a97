/*
 * Stand-in for ExoPlayer 2's Util (ExoPlayer 2 is not on the class path: ReceiverDispatcher's
 * ExoPlayer branches reach members it keeps private): the device's API level.
 */
package com.google.android.exoplayer2.util;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}

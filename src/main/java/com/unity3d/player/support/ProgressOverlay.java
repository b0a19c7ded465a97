/*
 * Keeps process-wide static state for one progress overlay: whether it is visible, its overlay and
 * ProgressBar views, and the style last applied. The native a receives an activity, its root
 * FrameLayout and a style, and can read or update these fields between calls.
 */
package com.unity3d.player.support;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidoyunclub.androidoyunclub_2;

public abstract class ProgressOverlay
{
    static
    {
        // Binds the native method implementations before the tables below are set up.
        androidoyunclub_2.register(94, ProgressOverlay.class);
    }

    static public boolean visible = false;
    static public View overlayView;
    static public ProgressBar progressBar;
    /**
     * -1 is not a valid index into either table below, so the first call never matches a current
     * style.
     */
    static public int currentStyle = -1;

    static final public int[] progressStyles = new int[] {
            android.R.attr.progressBarStyleLarge,
            android.R.attr.progressBarStyleLargeInverse,
            android.R.attr.progressBarStyleSmall,
            android.R.attr.progressBarStyleSmallInverse
    };

    static final public int[] indexes = new int[] {1, 2, 3, 4};

    static public native void a(Activity activity, FrameLayout rootView, int style);
    static public native void Log(int level, String message);
}

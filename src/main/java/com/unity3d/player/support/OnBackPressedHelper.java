/*
 * Holds back-press state for native register and unregister calls. backCallback starts null,
 * enabled starts true, and onBackPressed is the fixed action for a back press.
 */
package com.unity3d.player.support;

import androidoyunclub.androidoyunclub_2;

public class OnBackPressedHelper
{
    public BackPressCallback backCallback;
    public boolean enabled;
    public final Runnable onBackPressed;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(103, OnBackPressedHelper.class);
    }

    public native void registerOnBackPressedCallback();
    public native void unregisterOnBackPressedCallback();

    public OnBackPressedHelper(Runnable onBackPressed)
    {
        super();
        this.backCallback = null;
        this.enabled = true;
        this.onBackPressed = onBackPressed;
    }
}

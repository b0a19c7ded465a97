/*
 * Implements the platform OnBackInvokedCallback with a native onBackInvoked. It keeps the
 * BackPressCallback that created it, so a system back event can be routed to that owner.
 */
package com.unity3d.player.support;

import android.window.OnBackInvokedCallback;

import androidoyunclub.androidoyunclub_2;

public final class BackInvokedListener implements OnBackInvokedCallback
{
    public final BackPressCallback owner;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(95, BackInvokedListener.class);
    }

    public final native void onBackInvoked();

    public BackInvokedListener(BackPressCallback callback)
    {
        super();
        owner = callback;
    }
}

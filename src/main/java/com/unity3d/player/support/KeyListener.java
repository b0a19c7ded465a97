/*
 * A stateless key listener with a native onKey. Returning true consumes the key event, so the
 * view's default key handling does not run.
 */
package com.unity3d.player.support;

import android.view.KeyEvent;
import android.view.View;

import androidoyunclub.androidoyunclub_2;

public final class KeyListener implements View.OnKeyListener
{
    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(93, KeyListener.class);
    }

    @Override
    public final native boolean onKey(View view, int key, KeyEvent event);
}

/*
 * Passes each global layout pass of a view tree to a native handler, together with the target
 * object and integer id given at construction. Both are final, so an instance always reports for
 * the same pair.
 */
package com.unity3d.player.support;

import android.view.ViewTreeObserver;

import androidoyunclub.androidoyunclub_2;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final Object target;

    // Selects which behaviour the native callback runs for the target.
    public final int classId;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(86, GlobalLayoutListener.class);
    }

    public GlobalLayoutListener(Object view, int id)
    {
        super();
        classId = id;
        target = view;
    }

    @Override
    public final native void onGlobalLayout();
}

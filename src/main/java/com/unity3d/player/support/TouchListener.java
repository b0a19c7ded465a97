/*
 * A touch listener whose native onTouch picks its behaviour from a fixed classId. Returning true
 * tells Android the touch is consumed, so the view's own onTouchEvent does not see it.
 */
package com.unity3d.player.support;

import android.view.MotionEvent;
import android.view.View;

import androidoyunclub.androidoyunclub_2;

public final class TouchListener implements View.OnTouchListener
{
    // Selects which behaviour the native touch handler runs.
    public final int classId;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(92, TouchListener.class);
    }

    public TouchListener(int classId)
    {
        super();
        this.classId = classId;
    }

    @Override
    public final native boolean onTouch(View view, MotionEvent motionEvent);
}

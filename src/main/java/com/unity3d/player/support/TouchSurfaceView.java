/*
 * A SurfaceView built from a UnityPlayerForActivityOrService's Context that keeps that player. Its
 * touch, generic-motion, captured-pointer and measure callbacks all run natively. Nothing in Java
 * sets touchScale, so it starts at 0.
 */
package com.unity3d.player.support;

import android.view.MotionEvent;
import android.view.SurfaceView;

import androidoyunclub.androidoyunclub_2;

import com.unity3d.player.UnityPlayerForActivityOrService;

public final class TouchSurfaceView extends SurfaceView
{
    public final UnityPlayerForActivityOrService player;
    public float touchScale;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(96, TouchSurfaceView.class);
    }

    @Override
    public final native boolean onCapturedPointerEvent(MotionEvent event);
    @Override
    public final native boolean onGenericMotionEvent(MotionEvent event);
    @Override
    public final native boolean onTouchEvent(MotionEvent event);
    /**
     * Any onMeasure override must call setMeasuredDimension, or Android throws during layout, so
     * the native body carries that duty.
     */
    @Override
    public final native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    public TouchSurfaceView(UnityPlayerForActivityOrService player)
    {
        super(player.getContext());

        this.player = player;
    }
}

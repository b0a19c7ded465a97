/*
 * Receives the result of an Android PixelCopy request and hands it to a native handler. The first
 * constructor sets classId to 0, source to a SurfaceOverlayView and target to a Semaphore. The
 * second sets classId to 1, source to a Bitmap and target to its other argument.
 */
package com.unity3d.player.support;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import androidoyunclub.androidoyunclub_2;

import java.util.concurrent.Semaphore;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener
{
    public final Object source;

    public final Object target;
    // Selects which of the constructor variants the native callback handles.
    public final int classId;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(81, PixelCopyListener.class);
    }

    public PixelCopyListener(SurfaceOverlayView surfaceOverlayView, Semaphore semaphore)
    {
        super();
        classId = 0;
        this.source = surfaceOverlayView;
        this.target = semaphore;
    }

    public PixelCopyListener(io.bidmachine.rendering.internal.detector.brokencreative.CaptureCallback screenshot, Bitmap bitmap)
    {
        super();
        classId = 1;
        this.target = screenshot;
        this.source = bitmap;
    }

    /**
     * PixelCopy passes the copy's result code here. The body is native, so any use of source,
     * target and classId happens there.
     */
    @Override
    public final native void onPixelCopyFinished(int i);
}

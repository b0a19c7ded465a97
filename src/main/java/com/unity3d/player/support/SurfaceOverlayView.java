/*
 * A plain View that keeps the RenderHost it was built with and a Bitmap field that starts null.
 * Nothing in Java assigns bitmap, and the method a that takes a SurfaceView is native.
 */
package com.unity3d.player.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;

import androidoyunclub.androidoyunclub_2;

public final class SurfaceOverlayView extends View
{
    public final RenderHost host;
    public Bitmap bitmap;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(82, SurfaceOverlayView.class);
    }

    public final native void a(SurfaceView surfaceView);

    public SurfaceOverlayView(RenderHost host, Context context)
    {
        super(context);
        this.host = host;
    }
}

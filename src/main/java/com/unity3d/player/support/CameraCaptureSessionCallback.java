/*
 * Extends CameraCallbackBase with a native onCaptureBufferLost. The camera2 framework calls it
 * when a capture's buffer for an output Surface could not be filled.
 */
package com.unity3d.player.support;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import androidoyunclub.androidoyunclub_2;

public final class CameraCaptureSessionCallback extends com.unity3d.player.CameraCallbackBase
{
    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(98, CameraCaptureSessionCallback.class);
    }

    @Override
    public final native void onCaptureBufferLost(CameraCaptureSession session, CaptureRequest request, Surface target, long frameNumber);

    /**
     * Passes null to the base constructor. Because the class is final, a protected constructor
     * means only code in this package can create one.
     */
    protected CameraCaptureSessionCallback()
    {
        super(null);
    }
}

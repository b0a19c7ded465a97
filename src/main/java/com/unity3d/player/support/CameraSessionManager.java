/*
 * Extends CameraSessionBase with native capture-session creation, camera-id selection and capture
 * callback. It adds a static native a that takes a Context and returns a String array.
 * selectedCameraId is per instance, while the static cameraCache is shared by all instances and
 * the native code.
 */
package com.unity3d.player.support;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;

import androidoyunclub.androidoyunclub_2;

import java.util.HashMap;

public final class CameraSessionManager extends com.unity3d.player.CameraSessionBase
{
    public String selectedCameraId;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(100, CameraSessionManager.class);
    }

    @Override
    public final native void createCaptureSession(CameraCaptureSession.StateCallback stateCallback);
    @Override
    public final native String getCameraIdToOpen(Context context, int cameraFacing);
    @Override
    public final native CameraCaptureSession.CaptureCallback getCaptureCallback();

    public static native String[] a(Context context);

    public static HashMap cameraCache;

    /**
     * Like CameraCaptureSessionCallback, it passes null to its base and can be created only from
     * within this package.
     */
    protected CameraSessionManager()
    {
        super(null);
    }
}

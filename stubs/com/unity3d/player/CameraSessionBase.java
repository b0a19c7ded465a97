/*
 * Stand-in for the game engine's camera session base (a host, not in the tree): it is built for a
 * camera object and declares what a session supplies: the capture session, the camera id to
 * open for a facing, and the capture callback.
 */
package com.unity3d.player;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;

public abstract class CameraSessionBase {
    protected CameraSessionBase(Object camera) {
    }

    public abstract void createCaptureSession(CameraCaptureSession.StateCallback stateCallback);

    public abstract String getCameraIdToOpen(Context context, int cameraFacing);

    public abstract CameraCaptureSession.CaptureCallback getCaptureCallback();
}

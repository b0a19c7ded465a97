/*
 * Stand-in for the game engine's camera capture callback base (a host, not in the tree): a plain
 * CaptureCallback built for a camera object.
 */
package com.unity3d.player;

import android.hardware.camera2.CameraCaptureSession;

public class CameraCallbackBase extends CameraCaptureSession.CaptureCallback {
    protected CameraCallbackBase(Object camera) {
    }
}

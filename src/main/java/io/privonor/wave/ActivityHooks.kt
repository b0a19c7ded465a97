/*
 * The SDK's native activity hooks, implemented in the native library that NativeLibraryLoader
 * loads at start-up (libPrivonorWave; its code is not in this tree). record hands a started
 * activity to the native side (ActivityLogger); dump returns the native side's capture of an
 * activity as bytes, which IectTrigger sends as the inspect event's payload (ActivityCapturer).
 * Without the library loaded both calls throw UnsatisfiedLinkError, which their callers catch.
 */
package io.privonor.wave

import android.app.Activity

object ActivityHooks {
    external fun record(activity: Activity)

    external fun dump(activity: Activity): ByteArray
}

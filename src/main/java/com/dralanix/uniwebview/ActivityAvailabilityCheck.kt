/*
 * A no-argument boolean function object, shared through INSTANCE, that reports whether
 * DownloadTaskType.fromActivity yields a non-null result for Unity's current activity.
 */
package com.dralanix.uniwebview

import com.unity3d.player.UnityPlayer
import kotlin.jvm.internal.Lambda

class ActivityAvailabilityCheck(arity: Int) : Lambda<Boolean>(arity), () -> Boolean {

    override fun invoke(): Boolean {
        val currentActivity = UnityPlayer.currentActivity
        return DownloadTaskType.fromActivity(currentActivity) != null
    }

    companion object {
        @JvmField
        val INSTANCE = ActivityAvailabilityCheck(0)
    }
}

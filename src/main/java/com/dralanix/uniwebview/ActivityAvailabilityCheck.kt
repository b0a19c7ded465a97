/*
 * A no-argument boolean function object, shared through INSTANCE, that reports whether
 * a Custom Tabs service resolves for Unity's current activity.
 */
package com.dralanix.uniwebview

import com.unity3d.player.UnityPlayer
import kotlin.jvm.internal.Lambda

class ActivityAvailabilityCheck(arity: Int) : Lambda<Boolean>(arity), () -> Boolean {

    override fun invoke(): Boolean {
        val currentActivity = UnityPlayer.currentActivity
        return getCustomTabsServiceInfo(currentActivity) != null
    }

    companion object {
        @JvmField
        val INSTANCE = ActivityAvailabilityCheck(0)
    }
}

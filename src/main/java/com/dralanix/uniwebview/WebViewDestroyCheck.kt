/*
 * Probes whether a WebView can be built on Unity's current activity by creating one and destroying
 * it at once. It returns true only if neither step throws. INSTANCE is the shared no-argument
 * instance.
 */
package com.dralanix.uniwebview

import android.webkit.WebView
import com.unity3d.player.UnityPlayer
import kotlin.jvm.internal.Lambda

class WebViewDestroyCheck(arity: Int) : Lambda<Boolean>(arity), () -> Boolean {

    override fun invoke(): Boolean {
        val currentActivity = UnityPlayer.currentActivity
        var created = false
        try {
            new@ run {
                WebView(currentActivity).destroy()
                created = true
            }
        } catch (e: Exception) {
            // A failure here means no usable system WebView is available.
        }
        return created
    }

    companion object {
        @JvmField
        val INSTANCE = WebViewDestroyCheck(0)
    }
}

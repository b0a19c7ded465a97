/*
 * A no-argument function object, shared via INSTANCE, that queries the default user agent for
 * Unity's current activity. It only logs an exception, so a missing system WebView shows up as a
 * log line rather than a crash.
 */
package com.dralanix.uniwebview

import android.webkit.WebSettings
import com.unity3d.player.UnityPlayer
import kotlin.jvm.internal.Lambda

class WebViewWarmup(arity: Int) : Lambda<Unit>(arity), () -> Unit {

    override fun invoke() {
        try {
            // Querying the default user agent makes the system load its WebView implementation.
            WebSettings.getDefaultUserAgent(UnityPlayer.currentActivity)
        } catch (e: Exception) {
            AppLogger.instance.log(5, "Exception when preparing web view. This usually means there is no web view on the device and the whole UniWebView won't work. " + e.message)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = WebViewWarmup(0)
    }
}

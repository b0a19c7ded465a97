/*
 * Whether the SDK runs in debug mode: when the host app is a debuggable build, the logcat sink
 * writes every level and the logs' data.
 */
package io.privonor.wave

import android.content.pm.ApplicationInfo

internal object DebugMode {
    fun isEnabled(): Boolean = try {
        AppContainer.application().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    } catch (e: IllegalStateException) {
        false
    }
}

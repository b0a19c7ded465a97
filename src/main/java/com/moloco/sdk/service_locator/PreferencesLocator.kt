/*
 * Opens the SDK's preferences file once and wraps it in a PreferenceStore.
 */
package com.moloco.sdk.service_locator

import android.content.Context
import com.moloco.sdk.internal.services.PreferenceStore
import io.ktor.util.ContextPlatform as Platform

object PreferencesLocator {
    // Dependency initialization
    val preferencesLazy = lazy {
        val app = Platform.a(null)
        // MODE_PRIVATE limits the file to this app. A different name would open a different file,
        // with none of the values saved under this one.
        val prefs = app.getSharedPreferences("moloco_sdk_preferences", Context.MODE_PRIVATE)
        PreferenceStore(prefs)
    }
}

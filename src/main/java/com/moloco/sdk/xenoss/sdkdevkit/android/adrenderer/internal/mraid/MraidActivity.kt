/*
 * The SDK's fullscreen MRAID ad screen. Its companion flow is the one shared channel for the
 * screen's events, read by the locators before an event tracker is built.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import android.app.Activity
import kotlinx.coroutines.flow.MutableSharedFlow

class MraidActivity : Activity() {
    companion object {
        val sharedFlow = MutableSharedFlow<Any?>()
    }
}

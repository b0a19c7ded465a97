/*
 * The SDK's fullscreen static (HTML) ad screen. callback is the shower's hook, run at most once
 * per call when set.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer

import android.app.Activity

class StaticAdActivity : Activity() {
    companion object {
        var callback: (() -> Unit)? = null
    }
}

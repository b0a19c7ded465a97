/*
 * Callbacks of the MRAID ad screen, set by whoever shows the ad; the skip-button one runs when the
 * screen shows its skip button.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

object MraidCallbacks {
    var onSkipButtonShown: () -> Unit = {}
}

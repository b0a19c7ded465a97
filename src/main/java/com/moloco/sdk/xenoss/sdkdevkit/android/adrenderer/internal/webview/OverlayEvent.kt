/*
 * What the controls over an ad report to its renderer.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

sealed class OverlayEvent {
    object CloseClick : OverlayEvent()

    object BackClick : OverlayEvent()

    object PanelClick : OverlayEvent()
}

/*
 * Shows an ad's WebView inside a composable screen.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdContext

/**
 * Embeds an existing WebView in Compose through AndroidView. The factory first detaches the view
 * from any parent ViewGroup, because a view that still has a parent cannot be added to another.
 */
@Composable
fun Webview(view: WebView, modifier: Modifier, adContext: AdContext) {
    AndroidView(factory = { (view.parent as? ViewGroup)?.removeView(view); view }, modifier = modifier)
}

/*
 * Events of an ad's web view that the screen reacts to: true once the user has touched it.
 * DefaultWebViewEventSource watches the view's touches without consuming them.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.webkit.WebView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

interface WebViewEventSource {
    fun events(view: WebView): Flow<Boolean>
}

class DefaultWebViewEventSource : WebViewEventSource {
    @SuppressLint("ClickableViewAccessibility")
    override fun events(view: WebView): Flow<Boolean> = callbackFlow {
        trySend(false)
        view.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) trySend(true)
            false
        }
        awaitClose { view.setOnTouchListener(null) }
    }
}

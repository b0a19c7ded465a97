/*
 * Tears down a holder: detaches its container, hides the soft keyboard, closes and drops any
 * output stream and pending data, destroys the web view, removes the holder from the registry by
 * id and flushes cookies.
 */
package com.dralanix.uniwebview

import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager

object RemoveWebViewAction : (WebViewHolder) -> Unit {
    override fun invoke(container: WebViewHolder) {
        val webView = container.webView
        val view = container.container

        (view.parent as? ViewGroup)?.removeView(view)

        val inputManager = container.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputManager?.hideSoftInputFromWindow(webView.windowToken, 0)

        container.outputStream?.close()
        container.outputStream = null
        container.pendingData = null

        // The view is already out of the hierarchy, as destroy expects; the holder then leaves the
        // registry, so later lookups by this id find nothing.
        webView.destroy()
        AppLogger.write(LogLevel.Debug, "Removing web view container from manager: ${container.containerId}")
        WebViewContainerRegistry.containers.remove(container.containerId)
        val cookieManager = CookieManager.getInstance()
        // flush writes the cookies held in memory to persistent storage.
        cookieManager.flush()
    }
}

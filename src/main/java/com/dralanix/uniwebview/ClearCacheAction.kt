/*
 * Clears the web view's cache, disk files included; that cache is per app, so every web view loses
 * it.
 */
package com.dralanix.uniwebview

object ClearCacheAction : (WebViewHolder) -> Unit {
    override fun invoke(container: WebViewHolder) {
        container.webView.clearCache(true)
    }
}

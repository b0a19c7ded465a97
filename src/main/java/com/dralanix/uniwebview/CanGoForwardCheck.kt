/*
 * Answers true when the wrapper's web view exists and can go forward, or when the main web view
 * can; a missing wrapper view counts as false.
 */
package com.dralanix.uniwebview

object CanGoForwardCheck : (WebViewHolder) -> Boolean {
    override fun invoke(container: WebViewHolder): Boolean {
        val webView = container.webView

        return webView.wrapper.webView?.canGoForward() == true || webView.canGoForward()
    }
}

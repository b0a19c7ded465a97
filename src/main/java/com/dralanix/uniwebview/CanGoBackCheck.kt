/*
 * Answers true whenever the wrapper holds a web view, and otherwise when the main web view has
 * back history.
 */
package com.dralanix.uniwebview

object CanGoBackCheck : (WebViewHolder) -> Boolean {
    override fun invoke(container: WebViewHolder): Boolean {
        return container.webView.wrapper.webView != null || container.webView.canGoBack()
    }
}

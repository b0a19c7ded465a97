/*
 * Returns the current URL of a holder's web view as a nullable value.
 */
package com.dralanix.uniwebview

internal object UrlGetter : (WebViewHolder) -> Any? {
    override fun invoke(holder: WebViewHolder): Any? = holder.webView.url
}

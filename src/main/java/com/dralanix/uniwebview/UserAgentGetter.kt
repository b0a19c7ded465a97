/*
 * Returns the user agent reported by a holder's web view as a nullable value.
 */
package com.dralanix.uniwebview

internal object UserAgentGetter : (WebViewHolder) -> Any? {
    override fun invoke(holder: WebViewHolder): Any? = holder.webView.userAgent
}

/*
 * Returns the alpha of the holder's container rather than its web view.
 */
package com.dralanix.uniwebview

internal object AlphaGetter : (WebViewHolder) -> Any? {
    override fun invoke(holder: WebViewHolder): Any? = holder.container.alpha
}

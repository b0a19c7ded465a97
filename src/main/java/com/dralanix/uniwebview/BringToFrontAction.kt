/*
 * Raises the holder's container view above its siblings in the parent's drawing order.
 */
package com.dralanix.uniwebview

// MARK: - Layout Related
object BringToFrontAction : (WebViewHolder) -> Unit {
    override fun invoke(container: WebViewHolder) {
        container.container.bringToFront()
    }
}

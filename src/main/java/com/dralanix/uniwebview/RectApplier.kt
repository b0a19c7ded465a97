/*
 * Stores a position and a size, and applies them to a holder's frame each time it is invoked.
 */
package com.dralanix.uniwebview

internal class RectApplier(internal val posX: Int, internal val posY: Int, internal val sizeW: Int, internal val sizeH: Int) : (WebViewHolder) -> Unit {
    override fun invoke(holder: WebViewHolder) {
        holder.setFrame(posX, posY, sizeW, sizeH)
    }
}

/*
 * A callable that triggers the run action on a holder's web view.
 */
package com.dralanix.uniwebview

internal object ActionRunner : (WebViewHolder) -> Unit {
    override fun invoke(holder: WebViewHolder) {
        holder.webView.runAction()
    }
}

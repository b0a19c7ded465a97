/*
 * Stateless singleton that marks whichever WebViewHolder it receives as active.
 */
package com.dralanix.uniwebview

public object ActivateLambda : Function1<WebViewHolder,Unit> {

    public override fun invoke(webView: WebViewHolder) {
        webView.setActive(true)
    }
}

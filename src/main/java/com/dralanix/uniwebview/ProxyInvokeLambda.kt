/*
 * Forwards a stored set of arguments to WebViewHolder.transition. Kind picks the first flag and
 * whether the result is handed back.
 */
package com.dralanix.uniwebview

public class ProxyInvokeLambda(
    private val evaluate: Boolean,
    private val errorMessageId: Int,
    private val errorCode: Float,
    private val message: String?,
    private val kind: Int,
) : Function1<WebViewHolder,Any> {

    // Even kinds return the call's result, odd kinds return Unit
    public override fun invoke(webView: WebViewHolder) = when(this.kind) {
        // Kinds 0 and 1 pass true and every other kind passes false. Only kinds 0 and 2 return
        // transition's result; the rest yield Unit.
        0 -> webView.transition(true, this.evaluate, this.errorMessageId, this.errorCode, this.message)
        1 -> {
            webView.transition(true, this.evaluate, this.errorMessageId, this.errorCode, this.message)
            Unit
        }
        2 -> webView.transition(false, this.evaluate, this.errorMessageId, this.errorCode, this.message)
        else -> {
            webView.transition(false, this.evaluate, this.errorMessageId, this.errorCode, this.message)
            Unit
        }
    }
}

/*
 * Hands the result of JavaScript run in a web view to the engine, as a ResultPayload under the
 * request's identifier: mode 0 for script added to the page, 1 for an evaluation.
 */
package com.dralanix.uniwebview

import android.webkit.ValueCallback

class JavascriptResultCallback(
    private val identifier: String?,
    private val webView: WebClientHolder,
    private val mode: Int
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        val code = if (mode == 0) TabListener.JAVASCRIPT_ADDED else TabListener.JAVASCRIPT_EVALUATED
        webView.listener.send(webView.identifier, code, ResultPayload(identifier ?: "", "0", value ?: "", null).toJson())
    }
}

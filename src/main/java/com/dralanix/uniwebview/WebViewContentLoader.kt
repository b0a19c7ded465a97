/*
 * Runs one of four content actions on a holder's WebView, and each variant reads key and value
 * differently. Variant 0 loads key as HTML with value as the base URL. Variants 1 and 2 evaluate
 * key as JavaScript and pass value plus mode flag 0 or 1 to JavascriptResultCallback. Any other
 * variant sets or removes a request header named key.
 */
package com.dralanix.uniwebview

import kotlin.jvm.internal.Lambda

class WebViewContentLoader(val key: String?, val value: String?, val variant: Int) : Lambda<Unit>(1), (WebViewHolder) -> Unit {

    override fun invoke(it: WebViewHolder) {
        when (variant) {
            0 -> {
                val webView = it.webView
                val appLogger = AppLogger.instance
                val baseUrl = value
                appLogger.log(3, "UniWebView will load HTML string with base url: " + baseUrl)
                val html = key
                appLogger.log(1, "Input HTML content: \n" + html)
                // The load state is reset to ready, error-free, uncanceled and status 200 before
                // loading, because inline HTML has no HTTP response to supply these.
                val state = webView.state
                state.statusCode = 200
                state.ready = true
                state.error = false
                state.canceled = false
                // Null HTML loads an empty document rather than failing.
                if (html != null) {
                    webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
                } else {
                    webView.loadDataWithBaseURL(baseUrl, "", "text/html", "UTF-8", null)
                }
            }
            1 -> {
                val webView = it.webView
                val appLogger = AppLogger.instance
                appLogger.log(2, "Adding JavaScript string to web view. Requesting string: " + key)
                webView.evaluateJavascript(key!!, JavascriptResultCallback(value, webView, 0))
            }
            2 -> {
                val webView = it.webView
                val appLogger = AppLogger.instance
                appLogger.log(2, "Evaluating JavaScript string within web view. Requesting string: " + key)
                webView.evaluateJavascript(key!!, JavascriptResultCallback(value, webView, 1))
            }
            else -> {
                val webView = it.webView
                // A null key or a blank key such as "
                // " is only logged.
                if (key.isNullOrBlank()) {
                    AppLogger.instance.log(5, "Trying to set null or empty key for header field. Please check you have set correct key.")
                } else {
                    val state = webView.state
                    // A null value removes the header, so a later null for "X-A" drops an earlier
                    // "X-A"="1".
                    if (value == null) {
                        state.headers.remove(key)
                    } else {
                        state.headers.put(key, value)
                    }
                }
            }
        }
    }
}

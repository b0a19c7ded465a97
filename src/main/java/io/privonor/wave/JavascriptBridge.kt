/*
 * The object a WebView exposes to its page through addJavascriptInterface: the page calls
 * postMessage(text) on it, and each message is handed to the listener on the main thread (the
 * WebView calls in on a background thread of its own).
 */
package io.privonor.wave

import android.webkit.JavascriptInterface
import io.privonor.wave.threading.uiExecutor

interface BridgeListener {
    fun onMessage(message: String)
}

class JavascriptBridge(private val listener: BridgeListener) {
    @JavascriptInterface
    fun postMessage(message: String) {
        uiExecutor { listener.onMessage(message) }
    }
}

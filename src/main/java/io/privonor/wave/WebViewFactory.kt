/*
 * Creates the WebViews that show ad creatives: JavaScript and DOM storage on, media playback
 * without a user gesture, no zoom or scroll bars, a transparent background, and the given client.
 * ChromeClient is the chrome client for these WebViews; it forwards the page's console messages
 * to the SDK logger instead of logcat.
 */
package io.privonor.wave

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

object WebViewFactory {

    @SuppressLint("SetJavaScriptEnabled")
    fun create(context: Context, webViewClient: WebViewClient): WebView =
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            settings.setSupportZoom(false)
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            setBackgroundColor(Color.TRANSPARENT)
            this.webViewClient = webViewClient
            webChromeClient = ChromeClient()
        }

    open class ChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage ?: return false
            AnalyticsLogger.d(
                LogCategory.WebView,
                "WebView console message",
                "Message" to consoleMessage.message(),
                "Level" to consoleMessage.messageLevel()?.name,
                LogKeys.Url to consoleMessage.sourceId()
            )
            return true
        }
    }
}

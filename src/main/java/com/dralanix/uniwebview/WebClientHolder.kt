/*
 * The plug-in's web view (WebViewHolder.webView). SwitchLambda's case 0 names it WebClientHolder: it
 * holds its page client (_webClient), whose load state the view reads through that case, and its
 * chrome client. Besides what WebSettings keeps, it holds the plug-in's switches, URL sets, request
 * headers (sent with every loadUrl) and its downloader, reports page loads and load errors, keeps
 * the page from blocked URLs and sends its links to the browser if asked,
 * answers a site's HTTP authentication with saved credentials or, if allowed, a prompt, and opens
 * the page's popup windows if allowed.
 */
package com.dralanix.uniwebview

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.WebViewDatabase
import android.widget.EditText

class WebClientHolder(val activity: Activity, val identifier: String, val listener: TabListener) : WebView(activity) {
    val _webClient = PageClient()
    val _webChromeClient = ChromeClient()
    val state by lazy { SwitchLambda(this, 0).invoke() as PageState }
    val blockList = UrlSet()
    val wrapper = PopupWrapper()
    val downloader = DownloadRegistry(activity, identifier, listener)
    var allowHTTPAuthPopUpWindow = true
    var calloutEnabled = true
    var sendDownloadEventForContextMenu = false
    var dragInteractionEnabled = true
    var openLinksInExternalBrowser = false

    var defaultFontSize: Int
        get() = settings.defaultFontSize
        set(value) { settings.defaultFontSize = value }

    var userAgent: String?
        get() = settings.userAgentString
        set(value) { settings.userAgentString = value }

    init {
        settings.javaScriptEnabled = true
        webViewClient = _webClient
        webChromeClient = _webChromeClient
        setDownloadListener(downloader)
    }

    /** The toolbar-free "run" action of the engine: loads the current page again. */
    fun runAction() = reload()

    override fun loadUrl(url: String) = super.loadUrl(url, state.headers)

    /** Load state of the page and what the engine allows or filters while loading. */
    class PageState {
        var statusCode = 200
        var ready = false
        var error = false
        var canceled = false
        val headers = HashMap<String, String>()
        val allowedUrls: MutableSet<String?> = HashSet()
        val urlFilter = UrlSet()
    }

    class UrlSet {
        val urls: MutableSet<String?> = HashSet()
    }

    /** The web view of a popup window the page opened, while it is open. */
    class PopupWrapper {
        var webView: WebView? = null
    }

    inner class PageClient : WebViewClient() {
        val clientState = PageState()

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            clientState.ready = false
            clientState.error = false
            clientState.statusCode = 200
        }

        override fun onPageFinished(view: WebView, url: String?) {
            clientState.ready = true
            listener.send(identifier, TabListener.PAGE_FINISHED,
                ResultPayload(identifier, clientState.statusCode.toString(), url ?: "", null).toJson())
        }

        /**
         * A URL in the block list is not loaded; with openLinksInExternalBrowser a link opens in the
         * browser. WebViewClient's request form hands its URL to this one.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url in blockList.urls) return true
            if (!openLinksInExternalBrowser) return false
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
            }
            return true
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            if (request.isForMainFrame) clientState.statusCode = errorResponse.statusCode
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (!request.isForMainFrame) return
            clientState.error = true
            listener.send(identifier, TabListener.PAGE_ERROR,
                errorPayload(error.errorCode, request.url.toString(), error.description?.toString()).toJson())
        }

        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String?, realm: String?) {
            val database = WebViewDatabase.getInstance(activity)
            val saved = database.getHttpAuthUsernamePassword(host, realm)
            if (handler.useHttpAuthUsernamePassword() && saved != null && saved.size == 2 && saved[0] != null) return handler.proceed(saved[0], saved[1])
            if (!allowHTTPAuthPopUpWindow) return handler.cancel()
            val user = EditText(activity)
            val password = EditText(activity)
            password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            val prompt = AlertDialog.Builder(activity).setTitle(host)
            prompt.setEditTexts(user, password)
            prompt.setOnCancelListener { handler.cancel() }
            prompt.setPositiveButton(android.R.string.ok) { _, _ ->
                database.setHttpAuthUsernamePassword(host, realm, user.text.toString(), password.text.toString())
                handler.proceed(user.text.toString(), password.text.toString())
            }.setNegativeButton(android.R.string.cancel) { _, _ -> handler.cancel() }.show()
        }
    }

    /** Opens a window the page asks for, when allowed, as a web view over this one (wrapper). */
    inner class ChromeClient : WebChromeClient() {
        var supportMultipleWindows = false

        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            if (!supportMultipleWindows) return false
            val popup = WebView(activity)
            popup.settings.javaScriptEnabled = true
            popup.webChromeClient = this
            ((parent as View).parent as ViewGroup).addView(popup)
            wrapper.webView = popup
            (resultMsg.obj as WebViewTransport).webView = popup
            resultMsg.sendToTarget()
            return true
        }

        override fun onCloseWindow(window: WebView) {
            (window.parent as ViewGroup?)?.removeView(window)
            window.destroy()
            wrapper.webView = null
        }
    }
}

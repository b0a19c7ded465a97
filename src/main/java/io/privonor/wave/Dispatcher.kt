/*
 * Privonor's own banner renderer: for each placement it puts the ad markup into a WebView made in
 * the hosting activity and hands that view on as loaded. The view's first attach to a window
 * counts as the banner shown; a link the user follows counts as a click and opens in the browser.
 * Views are made and torn down on the UI thread, and the listener hears everything on
 * cpuExecutor, where the banner controller keeps its state. The markup gets the measurement script
 * first, as the fullscreen ads do.
 */
package io.privonor.wave

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import io.privonor.wave.mediation.MediationAdLoadListener
import io.privonor.wave.threading.cpuExecutor
import io.privonor.wave.threading.uiExecutor
import java.util.concurrent.ConcurrentHashMap

internal class Dispatcher(
    eventBus: AdEventDispatcher,
    private val omJsLoader: OmJsLoader,
    analytics: EventHub,
) {
    private val views = ConcurrentHashMap<String, WebView>()

    fun isAdAvailable(placementId: String): Boolean = views.containsKey(placementId)

    @SuppressLint("SetJavaScriptEnabled")
    fun load(placementId: String, markup: String, activity: Activity, listener: MediationAdLoadListener.Banner) {
        uiExecutor {
            val view = WebView(activity)
            view.settings.javaScriptEnabled = true
            view.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    cpuExecutor { listener.onAdClicked() }
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request.url.toString())))
                    } catch (e: Exception) {
                        Logger2.warn(Logger2.LogCategory.WebView, "No activity opens the banner's link", e)
                    }
                    return true
                }
            }
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    cpuExecutor { listener.onAdShown() }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
            // The measurement script goes into the markup as into the fullscreen ads' (AdManager).
            val html = runCatching { omJsLoader.injectScript(markup) }.getOrDefault(markup)
            view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            views.put(placementId, view)?.destroy()
            cpuExecutor { listener.onAdLoaded(view) }
        }
    }

    fun destroy(placementId: String) {
        views.remove(placementId)?.let { view -> uiExecutor { view.destroy() } }
    }
}

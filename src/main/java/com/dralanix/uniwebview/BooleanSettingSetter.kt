/*
 * Applies one boolean setting to a WebViewHolder, with variant choosing which one: gesture, scroll
 * and bounce flags, WebView settings, third-party cookies, downloads or the toolbar. Each instance
 * captures both the value and the variant, so a caller builds it once and passes it anywhere a
 * (WebViewHolder) -> Unit is expected. Any variant not matched, including negative ones or ones
 * above 21, falls to the last branch, which shows the toolbar with visibility 0 or hides it with
 * 8.
 */
package com.dralanix.uniwebview

import android.webkit.CookieManager
import kotlin.jvm.internal.Lambda

class BooleanSettingSetter(val value: Boolean, val variant: Int) : Lambda<Unit>(1), (WebViewHolder) -> Unit {

    override fun invoke(it: WebViewHolder) {
        when (variant) {
            0 -> it.gesturesEnabled = value
            1 -> {
                // Multiple-window support is always switched on in the settings, and the passed
                // value only goes to the chrome client's supportMultipleWindows flag.
                it.webView.getSettings().setSupportMultipleWindows(true)
                it.webView._webChromeClient.supportMultipleWindows = value
            }
            2 -> it.bounceEnabled = value
            3 -> it.webView.getSettings().setUseWideViewPort(value)
            4 -> it.scrollEnabled = value
            5 -> it.webView.setVerticalScrollBarEnabled(value)
            6 -> it.webView.getSettings().setBuiltInZoomControls(value)
            7 -> CookieManager.getInstance().setAcceptThirdPartyCookies(it.webView, value)
            8 -> it.webView.getSettings().setAllowFileAccess(value)
            9 -> it.webView.getSettings().setAllowFileAccessFromFileURLs(value)
            10 -> it.webView.allowHTTPAuthPopUpWindow = value
            11 -> it.autoScroll = value
            12 -> it.webView.downloader.enabled = value
            13 -> {
                val webView = it.webView
                // 0 = OVER_SCROLL_ALWAYS, 2 = OVER_SCROLL_NEVER
                webView.setOverScrollMode(
                    when (value) {
                        true -> 0
                        false -> 2
                    }
                )
            }
            14 -> it.webView.calloutEnabled = value
            15 -> it.webView.sendDownloadEventForContextMenu = value
            16 -> it.webView.dragInteractionEnabled = value
            17 -> it.toolbar.navigationButtonsShow = value
            18 -> {
                val toolbarParent = it.toolbarParent
                val toolbar = it.toolbar
                // The toolbar is removed first so it can be reinserted: index 0 puts it first
                // among the parent's children, while adding without an index appends it last.
                toolbarParent.removeView(toolbar)
                if (value) {
                    it.toolbarParent.addView(toolbar, 0)
                } else {
                    it.toolbarParent.addView(toolbar)
                }
            }
            19 -> it.webView.setHorizontalScrollBarEnabled(value)
            20 -> it.webView.getSettings().setLoadWithOverviewMode(value)
            21 -> it.webView.openLinksInExternalBrowser = value
            else -> it.toolbar.setVisibility(if (value) 0 else 8)
        }
    }
}

/*
 * Applies one integer setting to a holder's WebView. Variant 0 sets text zoom, 1 sets cache mode,
 * and any other variant sets defaultFontSize.
 */
package com.dralanix.uniwebview

import kotlin.jvm.internal.Lambda

class IntSettingSetter(val value: Int, val variant: Int) : Lambda<Unit>(1), (WebViewHolder) -> Unit {

    override fun invoke(it: WebViewHolder) {
        when (variant) {
            0 -> it.webView.getSettings().setTextZoom(value)
            1 -> {
                val settings = it.webView.getSettings()
                // Maps the plugin's cache mode to the WebSettings cache mode constants.
                var cacheMode = 2
                // Value 1 keeps 2, 2 becomes 1, 3 stays 3, and anything else, such as 0, becomes
                // -1.
                if (value != 1) {
                    if (value == 2) {
                        cacheMode = 1
                    } else if (value != 3) {
                        cacheMode = -1
                    } else {
                        cacheMode = 3
                    }
                }
                settings.setCacheMode(cacheMode)
            }
            else -> it.webView.defaultFontSize = value
        }
    }
}

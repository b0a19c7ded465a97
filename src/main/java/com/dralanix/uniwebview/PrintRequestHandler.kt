/*
 * Prints the holder's current page through the activity's print service. It aborts with a log line
 * when no PrintManager is found or the page URL is null. INSTANCE is the shared instance.
 */
package com.dralanix.uniwebview

import android.print.PrintAttributes
import android.print.PrintManager
import kotlin.jvm.internal.Lambda

class PrintRequestHandler(arity: Int) : Lambda<Unit>(arity), (WebViewHolder) -> Unit {

    override fun invoke(it: WebViewHolder) {
        val webView = it.webView
        // "print" is the print service name, and a null or non-PrintManager result counts as
        // missing.
        val systemService = webView.activity.getSystemService("print")
        val printManager = if (systemService is PrintManager) systemService else null
        if (printManager == null) {
            AppLogger.instance.log(5, "Didn't find a valid print service in current activity. Abort printing...")
        } else {
            val url = webView.getUrl()
            if (url == null) {
                AppLogger.instance.log(5, "The URL of page is null. Abort printing...")
            } else {
                // The page URL doubles as the document name given to the print adapter.
                val adapter = webView.createPrintDocumentAdapter(url)
                printManager.print("UniWebView Printing", adapter, PrintAttributes.Builder().build())
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = PrintRequestHandler(1)
    }
}

/*
 * One custom tab ("safe browsing") the engine created under a name. On creation it registers itself
 * in HandlerRegistry and binds the Custom Tabs service of the preferred browser; CustomTabsConnection
 * then stores the client and opens the url if a launch is pending. Its events go to resultCallback.
 */
package com.dralanix.uniwebview

import android.app.Activity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession

class CustomTabsHolder(
    @JvmField val activity: Activity,
    @JvmField val name: String?,
    @JvmField val url: String,
    @JvmField val resultCallback: DownloadResultCallback
) {
    @JvmField var client: CustomTabsClient? = null
    @JvmField var session: CustomTabsSession? = null
    @JvmField var launchPending = false
    @JvmField var toolbarColor: Int? = null

    init {
        HandlerRegistry.instance.tabs[name] = this
        val browser = getCustomTabsServiceInfo(activity)?.serviceInfo?.packageName
        if (browser == null) {
            AppLogger.instance.log(5, "No browser with a Custom Tabs service found.")
        } else {
            CustomTabsClient.bindCustomTabsService(activity, browser, CustomTabsConnection(this, 0))
        }
    }
}

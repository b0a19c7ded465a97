/*
 * Shows the library license page in a WebView with scrollbars turned off. onCreate inflates the
 * binding, sets it as the content view, prepares the root view, sets up the WebView and only then
 * loads the fixed license page. Any link whose URL contains "vendorco" stays inside the WebView,
 * and UrlLauncher opens every other link outside it.
 */
package io.privonor.wave.ui.license

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import io.privonor.wave.BaseOrientationActivity
import io.privonor.wave.LicenseBinding
import io.privonor.wave.openUrl
import io.privonor.wave.prepareRootView

internal class LicenseActivity : BaseOrientationActivity() {

    /**
     * Assigned at the start of onCreate, and reading it before then throws.
     */
    private lateinit var activityLicenseBinding: LicenseBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityLicenseBinding = LicenseBinding.inflate(layoutInflater, null, false)
        setContentView(activityLicenseBinding.root)

        activityLicenseBinding.root.prepareRootView()

        activityLicenseBinding.licenseWebView.run {
            settings.run {
                javaScriptEnabled = true
                databaseEnabled = true
                mediaPlaybackRequiresUserGesture = false

                // Cached resources are used when present, even if stale, and the network is used
                // only when nothing is cached.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

                setScrollContainer(false)
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
            }

            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url?.toString()
                    // Returning false lets the WebView load the URL itself, and a missing or blank
                    // URL is treated the same way. Returning true below tells it the link was
                    // handled elsewhere.
                    if (url.isNullOrBlank() || url.contains("vendorco")) {
                        return false
                    }
                    openUrl(this@LicenseActivity, url)
                    return true
                }
            }
            webChromeClient = WebChromeClient()

            loadUrl("https://legal.vendorco.example/wave/vendorco-android-library-licenses.html")
        }
    }

}

/*
 * Runs an authentication session: started with the id of an AuthHandler, it opens the handler's page
 * in a custom tab; the redirect that the browser sends back to this activity (its uri) is the
 * session's result.
 */
package com.dralanix.uniwebview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent

class UniWebViewAuthenticationActivity : Activity() {
    private var handler: AuthHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val handler = AuthHandlerMap.handlers[intent.getStringExtra("com.uniwebview.UniWebViewProxyActivity.handlerId")]
        this.handler = handler
        if (handler == null) {
            finish()
            return
        }
        OpenTabOrAuthLambda.launchUrlSafe(CustomTabsIntent.Builder().build(), this, Uri.parse(handler.url))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handler?.finish(intent.data?.toString() ?: "")
        finish()
    }
}

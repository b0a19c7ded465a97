/*
 * Runs one action chosen by kind. Kind 0 opens the registered custom tab, kind 1 starts the
 * authentication activity for a registered handler, and kinds 2 and up only build a download
 * status message around tabId. The companion helpers wrap startActivity and launchUrl so that each
 * call is logged and passed to BrandSafetyUtils.detectAdClick first.
 */
package com.dralanix.uniwebview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

public class OpenTabOrAuthLambda(
    private val tabId: String?,
    private val kind: Int,
) : Function0<Any> {

    public override fun invoke(): Any {
        when(this.kind) {
            0 -> {
                val tab: CustomTabsHolder? = (HandlerRegistry.instance.tabs[this.tabId]) as CustomTabsHolder?
                if (tab == null) {
                    return Unit
                }
                // With no client yet, the launch is only marked pending through launchPending, and
                // nothing opens now.
                if (tab.client == null) {
                    tab.launchPending = true
                } else {
                    // A session is created once, with a navigation callback tied to this tab, and
                    // reused on later launches.
                    if (tab.session == null) {
                        tab.session = tab.client?.newSession(CustomTabsNavigationCallback(tab))
                    }
                    val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder(tab.session)
                    val color = tab.toolbarColor
                    // The toolbar colour is applied only if one was set on the tab.
                    if (color != null) {
                        builder.setToolbarColor(color)
                    }
                    launchUrlSafe(builder.build(), tab.activity, Uri.parse(tab.url))
                }
                return Unit
            }
            1 -> {
                var handler: AuthHandler? = (AuthRegistry.handlers[this.tabId]) as AuthHandler?
                if (handler != null) {
                    // A fresh UUID key lets the authentication activity find this handler. It is
                    // stored in AuthHandlerMap, on the handler, and in the intent extra.
                    val handlerId: String = java.util.UUID.randomUUID().toString()
                    AuthHandlerMap.handlers.put(handlerId, handler)
                    handler.handlerId = handlerId
                    val context: Activity = handler.activity
                    val intent: Intent = Intent(context, UniWebViewAuthenticationActivity::class.java)
                    intent.putExtra("com.uniwebview.UniWebViewProxyActivity.handlerId", handlerId)
                    startActivitySafe(context, intent)
                }
                return Unit
            }
            // Kinds 2 and up have no side effect and only return a message with tabId appended,
            // for example "Download success: x" for kind 3.
            2 -> return "Starting download " + this.tabId
            3 -> return "Download success: " + this.tabId
            else -> return "Active download detected: " + this.tabId
        }
    }

    public companion object {
        @JvmStatic
        public fun startActivitySafe(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is logged and then dropped without starting anything.
            if (intent == (null)) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.dralanix.uniwebview")
            context.startActivity(intent)
        }

        @JvmStatic
        public fun launchUrlSafe(tabsIntent: CustomTabsIntent, context: Context, uri: Uri?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V")
            // A null uri is logged but never launched.
            if (uri == (null)) {
                return
            }
            BrandSafetyUtils.detectAdClick(uri, "com.dralanix.uniwebview")
            tabsIntent.launchUrl(context, uri)
        }
    }
}

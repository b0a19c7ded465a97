/*
 * A deferred, argument-free action picked by kind. Both branches read UnityPlayer.currentActivity
 * when invoked, not when constructed, so an activity must exist at call time.
 */
package com.dralanix.uniwebview

import android.app.Activity
import android.webkit.WebView
import com.unity3d.player.UnityPlayer

public class HttpAuthLambda(
    private val host: String?,
    private val realm: String?,
    private val kind: Int,
) : Function0<Unit> {

    // kind 0 creates a custom tab holder; any other kind clears stored HTTP auth credentials
    public override fun invoke() {
        when(this.kind) {
            0 -> {
                val activity: Activity = UnityPlayer.currentActivity
                // A null host becomes an empty string, while realm passes through unchanged. The
                // holder receives realm before host.
                val hostOrEmpty: String = this.host ?: ""
                CustomTabsHolder(activity, this.realm, hostOrEmpty, TabListener())
            }
            else -> {
                val activity1: Activity = UnityPlayer.currentActivity
                // API 26 and up wipes every saved username/password pair in the WebView database,
                // whatever the host and realm. Older versions only overwrite this host/realm entry
                // with null credentials through a throwaway WebView, which is destroyed straight
                // away.
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    android.webkit.WebViewDatabase.getInstance(activity1).clearHttpAuthUsernamePassword()
                } else {
                    val tempWebView: WebView = WebView(activity1)
                    tempWebView.setHttpAuthUsernamePassword(this.host, this.realm, null, null)
                    tempWebView.destroy()
                }
            }
        }
    }
}

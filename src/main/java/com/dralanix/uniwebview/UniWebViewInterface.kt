/*
 * The plug-in's entry class, called by the engine's scripts through its static methods. Each call
 * runs one of the plug-in's bodies on the UI thread of the engine's activity and hands its value
 * back; the web view calls look up the container the engine named first (null, false or 0 back for
 * a name with no container). Variant numbers pick the body's case, as in each body's class. Events
 * go the other way, through the channel the engine registers.
 */
package com.dralanix.uniwebview

import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.ValueCallback
import androidx.browser.customtabs.CustomTabsClient
import com.unity3d.player.UnityPlayer
import java.io.ByteArrayOutputStream
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/**
 * Covers the casts of the cookie callbacks to ValueCallback<Boolean> below, whose type argument
 * cannot be checked at run time.
 */
@Suppress("UNCHECKED_CAST")
object UniWebViewInterface {
    /**
     * TabListener.send reads this at each event; while it is null, events are logged and dropped
     * instead of sent.
     */
    @JvmStatic
    var channel: UniWebViewNativeChannel? = null

    /**
     * The calling thread blocks in get() until the UI thread has run body, and then returns body's
     * value; an exception thrown by body comes back wrapped in an ExecutionException. When called
     * from the UI thread itself, runOnUiThread runs the task at once, so get() does not wait.
     */
    private fun <T> onUiThread(body: () -> T): T {
        val task = FutureTask(Callable(body))
        UnityPlayer.currentActivity.runOnUiThread(task)
        return task.get()
    }

    /**
     * Both the lookup and body run on the UI thread; an unknown name gives null without running
     * body.
     */
    private fun <T> run(name: String, body: (WebViewHolder) -> T): T? =
        onUiThread { WebViewContainerRegistry.containers[name]?.let(body) }

    /**
     * Not wrapped in onUiThread, so the channel is installed on the caller's thread.
     */
    @JvmStatic fun registerChannel(channel: UniWebViewNativeChannel) = SwitchLambda(ChannelBinder, channel).invoke()

    // Environment
    @JvmStatic fun prepare() = onUiThread { WebViewWarmup.INSTANCE.invoke() }
    @JvmStatic fun isWebViewAvailable(): Boolean = onUiThread { WebViewDestroyCheck.INSTANCE.invoke() }
    @JvmStatic fun isSafeBrowsingSupported(): Boolean = onUiThread { ActivityAvailabilityCheck.INSTANCE.invoke() }

    // Web view containers
    @JvmStatic fun create(name: String, x: Int, y: Int, width: Int, height: Int) = onUiThread {
        // The container is registered before setFrame sizes it (LayoutPositionUpdater variant 0)
        // and then places it (variant 1); it stays invisible until a transition shows it.
        val holder = WebViewHolder(UnityPlayer.currentActivity, name)
        WebViewContainerRegistry.containers[name] = holder
        holder.setFrame(x, y, width, height)
    }
    @JvmStatic fun stringAction(name: String, variant: Int, value: String?) = run(name, StringActionHandler(value, variant))
    @JvmStatic fun contentAction(name: String, variant: Int, key: String?, value: String?) = run(name, WebViewContentLoader(key, value, variant))
    @JvmStatic fun setBoolean(name: String, variant: Int, value: Boolean) = run(name, BooleanSettingSetter(value, variant))
    @JvmStatic fun setInt(name: String, variant: Int, value: Int) = run(name, IntSettingSetter(value, variant))
    @JvmStatic fun setLayout(name: String, variant: Int, first: Int, second: Int) = run(name, LayoutPositionUpdater(first, second, variant))
    @JvmStatic fun setFrame(name: String, x: Int, y: Int, width: Int, height: Int) = run(name, RectApplier(x, y, width, height))
    @JvmStatic fun bringToFront(name: String) = run(name, BringToFrontAction)
    @JvmStatic fun activate(name: String) = run(name, ActivateLambda)
    /**
     * A missing container, or a body value that is not a Boolean, comes back as false.
     */
    @JvmStatic fun transition(name: String, kind: Int, fade: Boolean, edge: Int, duration: Float, eventId: String?): Boolean =
        run(name, ProxyInvokeLambda(fade, edge, duration, eventId, kind)) as? Boolean ?: false
    @JvmStatic fun animateTo(name: String, x: Int, y: Int, width: Int, height: Int, duration: Float, delay: Float, eventName: String): Boolean =
        run(name, WebViewAnimation(x, y, width, height, duration, delay, eventName)) ?: false
    @JvmStatic fun getAlpha(name: String): Float = run(name, AlphaGetter) as Float? ?: 0f
    @JvmStatic fun getUrl(name: String): String? = run(name, UrlGetter) as String?
    @JvmStatic fun getUserAgent(name: String): String? = run(name, UserAgentGetter) as String?
    @JvmStatic fun canGoBack(name: String): Boolean = run(name, CanGoBackCheck) ?: false
    @JvmStatic fun canGoForward(name: String): Boolean = run(name, CanGoForwardCheck) ?: false
    @JvmStatic fun runAction(name: String) = run(name, ActionRunner)
    @JvmStatic fun clearCache(name: String) = run(name, ClearCacheAction)
    @JvmStatic fun print(name: String) = run(name, PrintRequestHandler.INSTANCE)
    @JvmStatic fun destroy(name: String) = run(name, RemoveWebViewAction)

    /** The PNG of the last snapshot taken (stringAction variant 9), through the holder's buffer. */
    @JvmStatic fun getSnapshotData(name: String): ByteArray? = run(name) { holder ->
        val buffer = holder.snapshotBuffer ?: ByteArrayOutputStream().also { holder.snapshotBuffer = it }
        // The buffer is created once per container and reset on each call, so it holds only this
        // PNG. With no snapshot, compress is skipped and an empty array comes back; null means
        // there is no container.
        buffer.reset()
        // PNG is lossless, so the quality argument of 100 is ignored.
        holder.snapshot?.compress(Bitmap.CompressFormat.PNG, 100, buffer)
        buffer.toByteArray()
    }

    // Cookies and HTTP authentication
    @JvmStatic fun getCookie(url: String, key: String): String = getCookieValue(url, key)
    @JvmStatic fun removeCookies(url: String, key: String?) = removeCookie(url, key)
    @JvmStatic fun setCookie(url: String, cookie: String) {
        val cookieManager = CookieManager.getInstance()
        // The callback's result is not returned to the engine; clearCookies below passes its done
        // callback along instead.
        cookieManager.setCookie(url, cookie, FlushOrReadyCallback(cookieManager, 0) as ValueCallback<Boolean>)
    }
    @JvmStatic fun clearCookies(done: ValueCallback<Unit>) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(FlushThenForwardCallback(cookieManager, done, 0) as ValueCallback<Boolean>)
    }
    /**
     * The same class serves safeBrowsingCreate as variant 0, where url and name take the places of
     * host and realm.
     */
    @JvmStatic fun clearHttpAuthUsernamePassword(host: String?, realm: String?) = onUiThread { HttpAuthLambda(host, realm, 1).invoke() }

    // Custom tabs ("safe browsing")
    @JvmStatic fun safeBrowsingCreate(name: String, url: String?) = onUiThread { HttpAuthLambda(url, name, 0).invoke() }
    @JvmStatic fun safeBrowsingShow(name: String) = onUiThread { OpenTabOrAuthLambda(name, 0).invoke() }
    @JvmStatic fun safeBrowsingSetToolbarColor(name: String, red: Float, green: Float, blue: Float) =
        onUiThread { SetTabColorLambda(name, red, green, blue).invoke() }
    @JvmStatic fun safeBrowsingWarmUp() = onUiThread {
        val activity = UnityPlayer.currentActivity
        val browser = getCustomTabsServiceInfo(activity)?.serviceInfo?.packageName
        // The && skips binding when no browser offers the service, and the call gives false;
        // otherwise it gives bindCustomTabsService's result. Here CustomTabsConnection gets the
        // activity with variant 1, while CustomTabsHolder passes itself with variant 0.
        browser != null && CustomTabsClient.bindCustomTabsService(activity, browser, CustomTabsConnection(activity, 1))
    }

    // Authentication sessions
    @JvmStatic fun authCreate(key: String, url: String) = onUiThread { AuthRegistry.handlers[key] = AuthHandler(UnityPlayer.currentActivity, key, url) }
    /**
     * This is OpenTabOrAuthLambda variant 1; variant 0 shows a custom tab, and variants 2 and 3
     * build DownloadRegistry's log lines.
     */
    @JvmStatic fun authStart(key: String) = onUiThread { OpenTabOrAuthLambda(key, 1).invoke() }
    @JvmStatic fun authSetShouldSendEvent(key: String, flag: Boolean) = onUiThread { SetShouldSendEventAction(key, flag).invoke() }
}

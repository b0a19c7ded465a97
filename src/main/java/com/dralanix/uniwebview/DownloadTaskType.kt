/*
 * Helpers for the web view layer: a sealed type tells a data: URL and its decoded bytes apart from
 * a plain link. Top-level functions read or empty cookies through the shared CookieManager, pick a
 * Custom Tabs service, and parse data URLs into ParsedDataUrl. Others make random 8-character
 * strings, stack text fields in an AlertDialog and build error ResultPayloads. The functions keep
 * no state of their own, and the cookie and Custom Tabs helpers query process-wide Android
 * services on every call.
 */
package com.dralanix.uniwebview

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.net.Uri
import android.util.Base64
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.random.Random

/**
 * Used to describe what will be processed.
 */
sealed class DownloadTaskType {
    /// A data url.
    class DataUrl(val url: String, val data: ByteArray) : DownloadTaskType() {

        /**
         * Two DataUrl values are equal only with the same class, the same url and byte arrays of
         * the same contents; contentEquals is needed because == on arrays compares references.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as DataUrl

            if (url != other.url) return false
            if (!data.contentEquals(other.data)) return false

            return true
        }

        /**
         * Hashes the array by content to agree with equals: a url hash h and data hash d give 31*h
         * + d.
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + data.contentHashCode()
            return result
        }

        override fun toString(): String {
            return "DataUrl(url=$url, data=${data.contentToString()})"
        }
    }

    /// A general web link.
    class Normal(val url: String) : DownloadTaskType() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Normal) return false

            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }

        override fun toString(): String {
            return "Normal(url=$url)"
        }

    }
}

/**
 * Returns the value stored for [key] in the cookies of [url], or an empty string if it is not found.
 */
fun getCookieValue(url: String, key: String): String {
    // getCookie returns all cookies for the url as one string of name=value pairs joined by
    // semicolons, or null when none is stored.
    val cookie = CookieManager.getInstance().getCookie(url)
    if (cookie == null) {
        AppLogger.write(LogLevel.Debug, "The content for given url '$url' is not found in cookie manager.")
        return ""
    }
    AppLogger.write(LogLevel.Verbose, "Cookie string is found for url: $url")
    AppLogger.write(LogLevel.Verbose, "Trying to parse cookie to find value for key: $key")
    // Searched from the last entry on.
    for (entry in Regex(";").split(cookie).reversed()) {
        // Each entry is trimmed of the space after its semicolon and split at '='; entries with no
        // '=' are skipped, and the match nearest the end wins, so "a=1; a=2" with key "a" gives
        // "2".
        val pair = Regex("=").split(entry.trim(), 2)
        if (pair.size >= 2 && pair[0] == key) {
            val value = pair[1]
            AppLogger.write(LogLevel.Verbose, "Found cookie value for key: $key")
            return value
        }
    }
    AppLogger.write(LogLevel.Verbose, "Did not find the key '$key' in cookie.")
    return ""
}

/**
 * Empties the cookie named [key] for [url]. A `null` key empties every cookie of the url.
 */
fun removeCookie(url: String, key: String?) {
    AppLogger.write(LogLevel.Verbose, "Cookie remove for url: $url, key: $key")
    val cookieManager = CookieManager.getInstance()
    val cookie = cookieManager.getCookie(url)
    if (cookie == null) {
        AppLogger.write(LogLevel.Debug, "The content for given url '$url' is not found in cookie manager.")
        return
    }
    AppLogger.write(LogLevel.Verbose, "Cookie string is found for url: $url")
    // Entries are walked front to back and each matching name is overwritten with an empty value
    // rather than deleted; with a null key, "a=1; b=2" leads to setCookie calls for "a=" and "b=".
    for (entry in Regex(";").split(cookie)) {
        val pair = Regex("=").split(entry.trim())
        if (pair.size >= 2 && (key == null || key == pair[0])) {
            cookieManager.setCookie(url, pair[0] + "=")
        }
    }
}

/**
 * Finds a service handling Custom Tabs, preferring the one from the package of the default browser.
 */
fun getCustomTabsServiceInfo(activity: Activity): ResolveInfo? {
    AppLogger.write(LogLevel.Debug, "Checking CustomTabsService resolve info.")
    val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
    val services = activity.packageManager.queryIntentServices(serviceIntent, 0)
    AppLogger.write(LogLevel.Debug, "Resolved information: $services")
    // A VIEW intent for a bare http URL resolves to the activity that opens web links; if it or
    // its package is missing, the first service is returned, or null for an empty list.
    val browserInfo = activity.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0)
    val browserPackage = browserInfo?.activityInfo?.packageName ?: return services.firstOrNull()
    return services.firstOrNull { it.serviceInfo.packageName == browserPackage } ?: services.firstOrNull()
}

/**
 * Parses a `data:` URL into its media type and decoded content. Returns `null` if the string is not a data URL.
 */
fun parseDataUrl(url: String): ParsedDataUrl? {
    // matchEntire must cover the whole string: optional type/subtype, any name=value parameters,
    // an optional ;base64 flag, a comma, then content; "data:text/plain;charset=utf-8,hi%20there"
    // gives type "text/plain", no base64 and content "hi%20there". When no type is given, group 1
    // is an empty string, not null.
    val match = Regex("^data:([-\\w]+/[-+\\w.]+)?(;?\\w+=[-\\w]+)*(;base64)?,(.*)").matchEntire(url) ?: return null
    val mediaType = match.groupValues[1]
    val isBase64 = ";base64" == match.groupValues[3]
    val content = match.groupValues[4]
    val data = if (isBase64) {
        Base64.decode(content, Base64.DEFAULT)
    } else {
        // Plain content is percent-decoded as UTF-8 and turned back into bytes, so "hi%20there"
        // becomes the bytes of "hi there"; URLDecoder also turns '+' into a space.
        URLDecoder.decode(content, StandardCharsets.UTF_8.name()).toByteArray(Charsets.UTF_8)
    }
    return ParsedDataUrl(mediaType, data)
}

/**
 * Creates a random string of 8 letters and digits.
 */
fun String.Companion.randomAlphanumeric(): String {
    val charPool = ('A'..'Z') + ('a'..'z') + ('0'..'9')
    return (1..8).map { charPool.random(Random) }.joinToString("")
}

/**
 * Sets the given text fields, stacked vertically, as the content view of the dialog.
 */
fun AlertDialog.Builder.setEditTexts(vararg editTexts: EditText) {
    val layout = LinearLayout(context)
    layout.orientation = LinearLayout.VERTICAL
    for (editText in editTexts) {
        layout.addView(editText)
    }
    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // The top margin is 8 dp turned into pixels with the system density, e.g. 16 px at density
    // 2.0; the side margins are a fixed 48 pixels, not scaled.
    params.topMargin = (16.0f / 2 * Resources.getSystem().displayMetrics.density).toInt()
    params.leftMargin = 48
    params.rightMargin = params.leftMargin
    layout.layoutParams = params
    // The vertical layout is wrapped in a FrameLayout so its FrameLayout.LayoutParams margins are
    // applied by that parent.
    val container: ViewGroup = FrameLayout(context)
    container.addView(layout)
    setView(container)
}

/**
 * Creates an error payload with [code] and [message], carrying the failing url as extra if given.
 */
fun errorPayload(code: Int, failingUrl: String?, message: String?): ResultPayload {
    // The failing url goes into a map under "failingURL" only when given; the code is passed as
    // text, so 404 becomes "404", and a null message becomes an empty string.
    val extra = if (failingUrl != null) hashMapOf("failingURL" to failingUrl) else null
    return ResultPayload("", code.toString(), message ?: "", extra)
}

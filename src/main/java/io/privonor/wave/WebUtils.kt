/*
 * URL helpers for the WebView code. getQueryParams reads a URI's query into a map of decoded
 * names and values; for example, mraid://open?url=https%3A%2F%2Fa.example gives
 * {url=https://a.example}. A name given twice keeps its first value, and a name without a value
 * maps to an empty string.
 */
package io.privonor.wave

import android.net.Uri

object WebUtils {
    fun getQueryParams(uri: Uri): Map<String, String> {
        // An opaque URI (no "//" after the scheme) has no query to read.
        if (uri.isOpaque) return emptyMap()
        return uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
    }
}

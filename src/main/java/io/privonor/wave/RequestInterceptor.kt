/*
 * An OkHttp interceptor that logs each request the SDK's HTTP client sends and the status that
 * comes back (with the request body too when logBody is set), then hands the response on as it is.
 */
package io.privonor.wave

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class RequestInterceptor(private val logBody: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = if (logBody) request.body?.let { Buffer().also { b -> it.writeTo(b) }.readUtf8() } else null
        Logger2.debug(Logger2.LogCategory.Network, "HTTP request", "Method" to request.method, "Url" to request.url.toString(), "Body" to body)
        val response = chain.proceed(request)
        Logger2.debug(Logger2.LogCategory.Network, "HTTP response", "Url" to request.url.toString(), "Code" to response.code)
        return response
    }
}

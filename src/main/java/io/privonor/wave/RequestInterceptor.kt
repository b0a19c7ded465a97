/*
 * OkHttp interceptor of the SDK's HTTP client: it passes each request on unchanged and logs its
 * method, URL and the answer's status code (with the request headers too when logHeaders is set),
 * or the failure, which it then rethrows.
 */
package io.privonor.wave

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor(private val logHeaders: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = if (logHeaders) request.headers.toString() else null
        try {
            val response = chain.proceed(request)
            Logger2.debug(LogCategory.Network, "HTTP ${request.method} ${request.url}", "Code" to response.code, "Headers" to headers)
            return response
        } catch (e: IOException) {
            Logger2.debug(LogCategory.Network, "HTTP ${request.method} ${request.url} failed", e, "Headers" to headers)
            throw e
        }
    }
}

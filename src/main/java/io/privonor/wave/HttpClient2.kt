/*
 * Wraps an OkHttpClient to send HTTP requests that always advertise Brotli encoding. A derived
 * client that adds RequestInterceptor and BrotliGzipInterceptor is built once, on first use, and
 * serves every call. fetchBody and executeRequest block the calling thread. executeAsync runs the
 * call through ioExecutor and hands the outcome to onSuccess or onError through cpuExecutor.
 * Caller header maps are appended after the default header rather than replacing it.
 */
package io.privonor.wave

import android.content.Context
import io.privonor.wave.threading.cpuExecutor
import io.privonor.wave.threading.ioExecutor
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class HttpClient2(
    private val context: Context,
    private val client: OkHttpClient,
) {
    /**
     * newBuilder keeps the given client's connection pool and dispatcher, so both clients share
     * them. The added interceptors run after any the client already has.
     */
    private val lazyClient by lazy {
        client.newBuilder()
            .addInterceptor(RequestInterceptor(false))
            .addInterceptor(BrotliGzipInterceptor())
            .build()
    }
    /**
     * Every failure becomes Result.failure instead of propagating. This covers a non-2xx status, a
     * missing body and any exception thrown while building or running the request.
     */
    fun fetchBody(url: String): Result<String>
        = try {
            val body = executeRequest(url = url).use { response ->
                response.takeIf { it.isSuccessful }?.body?.string()
            }
            Result.success(body ?: throw IOException("Unsuccessful response received."))
        } catch (exception: Exception) {
            Result.failure(exception)
    }
    fun executeRequest(
        method: String = "GET",
        url: String,
        body: String? = null,
        headers: Map<String, String> = mapOf(),
    ): Response {
        val request = Request.Builder()
            .method(method, body?.toRequestBody())
            .url(url)
            .addDefaultHeaders()
            .addHeaders(headers)
            .build()
        // This call is synchronous and throws IOException on network failure. The caller receives
        // the Response without its body having been read.
        return lazyClient.newCall(request).execute()
    }
    fun executeAsync(
        method: String = "GET",
        url: String,
        body: String? = null,
        userAgent: String? = null,
        headers: Map<String, String> = mapOf(),
        onSuccess: (Response) -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        // The request is built on the caller's thread, so OkHttp's argument checks, such as
        // rejecting a POST with a null body, throw here instead of reaching onError.
        val request = Request.Builder()
            .method(method, body?.toRequestBody())
            .url(url)
            .addDefaultHeaders()
            .addHeaders(headers)
            .apply {
                // addHeader appends, so a User-Agent entry in headers is kept alongside this one
                // rather than replaced.
                userAgent?.let { addHeader("User-Agent", userAgent) }
            }
            .build()
        ioExecutor {
            try {
                lazyClient.newCall(request).execute().let { response ->
                    cpuExecutor {
                        onSuccess(response)
                    }
                }
            } catch (exception: IOException) {
                cpuExecutor {
                    onError(exception)
                }
            }
        }
    }
    companion object
    private fun Request.Builder.addDefaultHeaders() = addHeaders(
        mapOf(
            "Accept-Encoding" to "br"
        )
    )
    private fun Request.Builder.addHeaders(headers: Map<String, String>) = apply {
        headers.forEach { (name, value) -> addHeader(name, value) }
    }
}

/** The name under which the VAST tracker reaches this class. */
internal typealias HttpClient = HttpClient2

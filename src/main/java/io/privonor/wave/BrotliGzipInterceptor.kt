/*
 * OkHttp interceptor that decodes Brotli or gzip response bodies, but only for requests that
 * already carry an Accept-Encoding header. Decoding wraps the body stream, so bytes are
 * decompressed as they are read. It also rewrites the headers so that later code reads plain bytes
 * of unknown length.
 */
package io.privonor.wave

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.http.promisesBody
import okio.BufferedSource
import okio.GzipSource
import okio.buffer
import okio.source
import org.brotli.dec.BrotliInputStream

class BrotliGzipInterceptor : Interceptor {

    private fun decompressBody(response: Response): Response {
        // Responses that promise no body, such as replies to HEAD requests, pass through
        // unchanged.
        if (!response.promisesBody()) {
            return response
        }

        var body = response.body ?: return response
        // A missing or unrecognised encoding leaves the response untouched and still encoded.
        val contentEncoding = response.header("Content-Encoding") ?: return response

        val source: BufferedSource =
            when {
                contentEncoding.equals("br", ignoreCase = true) -> {
                    BrotliInputStream(body.source().inputStream()).source().buffer()
                }

                contentEncoding.equals("gzip", ignoreCase = true) -> {
                    GzipSource(body.source()).buffer()
                }
                else -> return response
            }

        // Both headers describe the compressed bytes, so they are removed; -1 marks the decoded
        // length as unknown.
        return response.newBuilder()
            .removeHeader("Content-Encoding")
            .removeHeader("Content-Length")
            .body(source.asResponseBody(body.contentType(), -1L))
            .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().build()

        val acceptEncoding = request.header("Accept-Encoding")

        // Without an Accept-Encoding header on the request, the response is passed through with no
        // decoding.
        return if (acceptEncoding != null) {
            val response = chain.proceed(request)
            decompressBody(response)
        } else {
            chain.proceed(request)
        }
    }
}

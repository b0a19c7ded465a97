/*
 * Resolves a native ad's assets (the parser's suspend steps, which the code calls with explicit
 * continuations): a(asset, client, timeout) fetches one asset within the
 * timeout through the SDK's HTTP client (lazy): an image's bytes by b(image, client), a video's
 * VAST document by b(video, client, timeout); titles and data need no fetch and give their text.
 */
package com.moloco.sdk.internal.publisher.nativead.parser

import com.moloco.sdk.internal.publisher.nativead.model.NativeAdAssets
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsBytes
import io.ktor.client.statement.bodyAsText
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withTimeout

object AssetResolver {
    @JvmStatic
    fun a(asset: Any?, lazy: Any?, timeout: Long, continuation: Continuation<Any?>): Any? =
        suspend {
            withTimeout(timeout) {
                when (val item = asset as NativeAdAssets.Asset) {
                    is NativeAdAssets.Asset.Image -> client(lazy).get(item.url).bodyAsBytes()
                    is NativeAdAssets.Asset.Video -> client(lazy).get(item.vastTagUrl).bodyAsText()
                    is NativeAdAssets.Asset.Title -> item.text
                    is NativeAdAssets.Asset.Data -> item.value
                }
            }
        }.startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    fun b(image: Any?, lazy: Any?, continuation: Continuation<Any?>): Any? =
        suspend { client(lazy).get((image as NativeAdAssets.Asset.Image).url).bodyAsBytes() }
            .startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    fun b(video: Any?, lazy: Any?, timeout: Long, continuation: Continuation<Any?>): Any? =
        suspend { withTimeout(timeout) { client(lazy).get((video as NativeAdAssets.Asset.Video).vastTagUrl).bodyAsText() } }
            .startCoroutineUninterceptedOrReturn(continuation)

    private fun client(lazy: Any?): HttpClient = (lazy as Lazy<*>).value as HttpClient
}

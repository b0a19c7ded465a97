/*
 * The suspend entry points of the com.moloco.sdk slice, run to completion for the Java example:
 * a request through the SDK's HTTP client, the persistent user reference, and coroutine bodies.
 */
package com.gameoverflow.seaplayground

import com.moloco.sdk.acm.services.DispatchingSuspendLambda
import com.moloco.sdk.internal.publisher.nativead.parser.AssetLoadLambda
import com.moloco.sdk.service_locator.EventLocator
import com.moloco.sdk.service_locator.TransportLocator
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

object SdkSuspendCalls {
    @JvmStatic
    fun get(url: String): String = runBlocking { TransportLocator.provideHttpClient().get(url).bodyAsText() }

    @JvmStatic
    fun mref(): String = runBlocking { EventLocator.eventTrackerLazy.value.loadOrCreateMref() }

    @JvmStatic
    fun load(first: Any?, second: Any?, timeoutMillis: Long, id: Int): Any? =
        @Suppress("UNCHECKED_CAST")
        runBlocking(block = AssetLoadLambda(first, second, timeoutMillis, null, id) as suspend CoroutineScope.() -> Any?)

    @JvmStatic
    fun body(target: Any?, id: Int): Any? =
        @Suppress("UNCHECKED_CAST")
        runBlocking(block = DispatchingSuspendLambda(target, null, id) as suspend CoroutineScope.() -> Any?)
}

/*
 * The suspend steps run for the ILRD service and its neighbours, as blocks to launch: Block with
 * id 3 resolves one native asset (with the client in lazy, within the timeout) and pairs it with
 * its value, as the native ad parser's fan-out needs.
 */
package com.moloco.sdk.internal.ilrd

import com.moloco.sdk.internal.publisher.nativead.parser.AssetResolver
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class IlrdService {
    class Block(
        val item: Any?,
        val lazy: Lazy<*>,
        val timeoutMillis: Long,
        completion: Continuation<Any?>?,
        val id: Int,
    ) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? = when (id) {
            3 -> Pair(item, suspendCoroutineUninterceptedOrReturn<Any?> { AssetResolver.a(item, lazy, timeoutMillis, it) })
            else -> throw UnsupportedOperationException("no block $id")
        }
    }
}

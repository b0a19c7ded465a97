/*
 * Keeps the suspended state of a call over a list of items with a timeout; on resume it stores the
 * result and passes itself back to AssetResolver.a with null arguments and a zero timeout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.publisher.nativead.parser

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ParseListContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var items: List<Any?>? = null
    var item: Any? = null
    var timeout: Long = 0
    var result: Any? = null
    var state = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption.
        state = state or Int.MIN_VALUE
        return AssetResolver.a(null, null, 0L, this)
    }
}

/*
 * Keeps the suspended state of a call over an image asset; on resume it stores the result and
 * passes itself back to AssetResolver.b.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.publisher.nativead.parser

import com.moloco.sdk.internal.publisher.nativead.model.NativeAdAssets

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ParseAssetsContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var source: NativeAdAssets.Asset.Image? = null
    var result: Any? = null
    /**
     * ORing in Int.MIN_VALUE keeps the lower bits, so state 2 becomes Int.MIN_VALUE + 2.
     */
    var state = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption.
        state = state or Int.MIN_VALUE
        return AssetResolver.b(null, null, this)
    }
}

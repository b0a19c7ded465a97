/*
 * Keeps the suspended state of a call that resolves a video asset, with its VAST ad and timeout;
 * on resume it stores the result and passes itself back to AssetResolver.b.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.publisher.nativead.parser

import com.moloco.sdk.internal.publisher.nativead.model.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastAd

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResolveAssetContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var vastAd: VastAd? = null
    var asset: NativeAdAssets.Asset.Video? = null
    var timeout: Long = 0
    var result: Any? = null
    /**
     * Setting the top bit leaves the lower bits as they are, so state 1 becomes Int.MIN_VALUE + 1.
     */
    var state = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption.
        state = state or Int.MIN_VALUE
        return AssetResolver.b(null, null, 0L, this)
    }
}

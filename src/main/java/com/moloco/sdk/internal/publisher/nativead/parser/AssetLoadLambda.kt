/*
 * Runs one of six coroutine bodies chosen by classId. Body 0 loads a list of native assets in
 * parallel by starting body 1 for each item, and body 2 does the same through IlrdService.Block.
 * Body 3 loads a VAST ad and its render options with timeout handling, body 4 waits for a session
 * and then schedules a timeout, and body 5 runs a task after a delay. The coroutine library calls
 * create to copy the lambda for a new scope and invoke to start it. invokeSuspend runs execute as
 * a nested coroutine, so execute's value becomes this lambda's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.publisher.nativead.parser

import coil.util._Collections

import com.moloco.sdk.internal.ExpiryParseResult.ExpiryParseFailure
import com.moloco.sdk.internal.ExpiryParseResult.ExpiryParseSuccess
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ilrd.IlrdService
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdAssets
import com.moloco.sdk.internal.services.analytics.AnalyticsJobs
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdLoaderImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RenderOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastAdLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdLoadError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.InternalAdLoadError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderAd
import com.dralanix.uniwebview.E

import io.bidmachine.util.taskmanager.SuspendCancellableTask
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

/**
 * Coroutine body shared by several loading tasks; [classId] selects which one runs.
 */
internal class AssetLoadLambda(
    public val first: Any?,
    public val second: Any?,
    public val timeoutMillis: Long,
    completion: Continuation<Any?>?,
    public val classId: Int,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * 0 before the body starts, 1 once execute has been launched and this lambda waits to be
     * resumed with its value.
     */
    var label = 0
    /**
     * Holds the CoroutineScope from create for bodies 0, 2, 3 and 5, or the AdLoaderImpl.Session
     * for body 4; body 1 leaves it null.
     */
    var receiver: Any? = null

    /**
     * Builds body 4 with the loader as first and the listener as second, and keeps the session in
     * receiver so create can rebuild the lambda with the same layout.
     */
    public constructor(
        session: AdLoaderImpl.Session,
        loader: AdLoaderImpl,
        timeoutMillis: Long,
        listener: AdLoad.Listener,
        completion: Continuation<Any?>?,
    ) : this(loader, listener, timeoutMillis, completion, 4) {
        receiver = session
    }

    /**
     * Builds body 5 with the task as first and the manager as second, and keeps the delay in
     * timeoutMillis.
     */
    public constructor(
        delayMillis: Long,
        task: Runnable,
        manager: CoroutineTaskManager,
        completion: Continuation<Any?>?,
    ) : this(task, manager, delayMillis, completion, 5)

    /**
     * Returns a fresh lambda of the same body for each start. Bodies 0, 2, 3 and 5 take value as
     * their scope, body 1 ignores value, and body 4 keeps its session. Any classId above 4 falls
     * to the else branch and is rebuilt as body 5.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (classId) {
            0 -> AssetLoadLambda(first, second, timeoutMillis, continuation, 0).also { it.receiver = value }
            1 -> AssetLoadLambda(first, second, timeoutMillis, continuation, 1)
            2 -> AssetLoadLambda(first, second, timeoutMillis, continuation, 2).also { it.receiver = value }
            3 -> AssetLoadLambda(first, second, timeoutMillis, continuation, 3).also { it.receiver = value }
            4 -> AssetLoadLambda(
                receiver as AdLoaderImpl.Session,
                first as AdLoaderImpl,
                timeoutMillis,
                second as AdLoad.Listener,
                continuation,
            )
            else -> AssetLoadLambda(
                timeoutMillis,
                first as Runnable,
                second as CoroutineTaskManager,
                continuation,
            ).also { it.receiver = value }
        }
    }

    /**
     * Copies the lambda for this scope and runs the copy from label 0, so the original can be
     * started again.
     */
    public override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as AssetLoadLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Rethrows if the coroutine was started with a failure.
                result.getOrThrow()
                label = 1
                // Runs the body as a nested coroutine that resumes this one with its value.
                return suspend { execute() }.startCoroutineUninterceptedOrReturn(this)
            }
            // execute suspended earlier and has now resumed this lambda, so its value, or its
            // exception through getOrThrow, becomes the result.
            1 -> return result.getOrThrow()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * Each cast assumes the argument layout that the constructors and create set up; a mismatch
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun execute(): Any? {
        when (classId) {
            0 -> {
                val scope = receiver as CoroutineScope
                val items = first as List<NativeAdAssets.Asset>
                val lazy = second as Lazy<*>
                // Starts one body-1 lambda per asset so all assets load at the same time. awaitAll
                // returns the results in list order and fails as soon as any one fails; an empty
                // list gives an empty result.
                val deferred = items.map { item ->
                    scope.async(
                        block = AssetLoadLambda(item, lazy, timeoutMillis, null, 1)
                            as suspend CoroutineScope.() -> Any?,
                    )
                }
                return deferred.awaitAll()
            }
            1 -> {
                val item = first as NativeAdAssets.Asset
                val lazy = second as Lazy<*>
                // Suspends on AssetResolver.a with the item, the lazy value and the timeout, then pairs the
                // asset with the value it resumes with, so callers can match each result to its
                // asset.
                val resolved = suspendCoroutineUninterceptedOrReturn<Any?> {
                    AssetResolver.a(item, lazy, timeoutMillis, it)
                }
                return Pair(item, resolved)
            }
            2 -> {
                val scope = receiver as CoroutineScope
                val items = first as List<NativeAdAssets.Asset>
                val lazy = second as Lazy<*>
                // Same fan-out as body 0, but each asset runs through IlrdService.Block with id 3.
                val deferred = items.map { item ->
                    scope.async(
                        block = IlrdService.Block(item, lazy, timeoutMillis, null, 3)
                            as suspend CoroutineScope.() -> Any?,
                    )
                }
                return deferred.awaitAll()
            }
            3 -> {
                val callback = second as AdLoad.Listener
                val loader = first as VastAdLoader
                // An ad that has already loaded is reported at once, without loading it again.
                if (loader.loadResult is ExpiryParseSuccess<*>) {
                    callback.onLoaded()
                    return Unit
                }
                val scope = receiver as CoroutineScope
                // The ad and its render options load as two parallel jobs, so a slow options fetch
                // does not hold up the ad request.
                val adDeferred = scope.async(
                    block = AnalyticsJobs.Block(timeoutMillis, loader, null, 2)
                        as suspend CoroutineScope.() -> Any?,
                )
                val ext = loader.ad.bid.ext
                val renderConfig = ext?.renderConfig
                // When the bid ext has no render config, the options job runs with null options.
                val options = if (renderConfig != null) _Collections.a(renderConfig) else null
                val optionsDeferred = scope.async(
                    block = VastAdLoader.Tasks.Block(timeoutMillis, options, loader, null, 0)
                        as suspend CoroutineScope.() -> Any?,
                )
                // Only a TimeoutCancellationException from the ad job is handled here: it cancels
                // the options job, stores the timeout error in loadResult and tells the listener.
                // Other exceptions propagate.
                val adResult = try {
                    adDeferred.await()
                } catch (cause: TimeoutCancellationException) {
                    MolocoLogger.debug("VastAdLoad", "main VAST ad didn't load due to timeout")
                    optionsDeferred.cancel()
                    val error = InternalAdLoadError.VAST_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                    loader.loadResult = ExpiryParseFailure(error)
                    callback.onLoadFailed(error)
                    return Unit
                }
                return when (adResult) {
                    is ExpiryParseSuccess<*> -> {
                        val ad = adResult.value as VastRenderAd
                        // The options are awaited only after the ad has loaded. They are merged
                        // into the stored VastRenderAd before isLoaded is set and the listener is
                        // told, so the listener sees the complete result.
                        val loadedOptions = optionsDeferred.await() as RenderOptions?
                        loader.loadResult = ExpiryParseSuccess(VastRenderAd.withRenderOptions(ad, loadedOptions))
                        loader.isLoaded.value = true
                        callback.onLoaded()
                        Unit
                    }
                    is ExpiryParseFailure<*> -> {
                        // VastAdLoader.handleLoadFailure handles the failure, together with the
                        // options job that is still pending.
                        VastAdLoader.handleLoadFailure(loader, optionsDeferred, callback, adResult.value as AdLoadError)
                        Unit
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            4 -> {
                val loader = first as AdLoaderImpl
                val session = receiver as AdLoaderImpl.Session
                // The timeout is scheduled only after the session wait resumes. If the loader has
                // no scheduler, nothing is scheduled.
                suspendCoroutineUninterceptedOrReturn<Any?> { AdLoaderImpl.Session.await(session, it) }
                AdLoaderImpl.getTimeoutScheduler(loader)
                    ?.schedule(timeoutMillis, E(14, second as AdLoad.Listener, loader))
                return Unit
            }
            else -> {
                val manager = second as CoroutineTaskManager
                val task = first as Runnable
                val scope = receiver as CoroutineScope
                // A zero or negative delay runs the task at once.
                if (timeoutMillis > 0L) {
                    try {
                        delay(timeoutMillis)
                    } catch (timeoutErr: Throwable) {
                        try {
                            manager.cancelTask(task)
                        } catch (ignored: Throwable) {
                        }
                        throw timeoutErr
                    }
                }
                // Failures of the task itself are swallowed; the task is released either way.
                try {
                    // A SuspendCancellableTask that is already canceled is skipped, while a plain
                    // Runnable always runs.
                    if (task is SuspendCancellableTask) {
                        if (!task.isCanceled.get()) {
                            task.runTask(scope.coroutineContext)
                        }
                    } else {
                        task.run()
                    }
                } catch (execErr: Throwable) {
                }
                // The task is removed from the manager after it has run or failed, and errors from
                // the removal are ignored.
                try {
                    manager.cancelTask(task)
                } catch (ignored: Throwable) {
                }
                return Unit
            }
        }
    }
}

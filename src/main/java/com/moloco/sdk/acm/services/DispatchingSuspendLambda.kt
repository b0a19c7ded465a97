/*
 * Runs one of twenty small coroutine bodies behind a single suspend lambda type, where classId
 * picks the body and target is the object it acts on. A caller builds an instance with a target
 * and classId, then calls invoke. Invoke uses create to make a fresh copy bound to the caller's
 * continuation and runs that copy's invokeSuspend once with a Unit result. The bodies share no
 * state with each other and each works only on its own target. No body suspends, so each result is
 * returned directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.moloco.sdk.acm.services

import android.util.Base64
import androidx.lifecycle.Lifecycle
import coil.ComponentRegistry
import coil.disk.DiskLruCache
import io.bidmachine.rendering.internal.RenderingError
import com.moloco.sdk.internal.ErrorInfo
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.bidtoken.BidTokenExpiry
import com.moloco.sdk.internal.error.crash.CrashHandlerHolder
import com.moloco.sdk.internal.ilrd.IlrdProvider
import com.moloco.sdk.internal.ilrd.IlrdState
import com.moloco.sdk.internal.ilrd.IlrdStateFailure
import com.moloco.sdk.internal.ilrd.IlrdStateIdle
import com.moloco.sdk.internal.ilrd.IlrdStateSuccess
import com.moloco.sdk.internal.ExpiryParseResult.ExpiryParseFailure
import com.moloco.sdk.internal.ExpiryParseResult.ExpiryParseSuccess
import com.moloco.sdk.internal.services.init.InitConfigStore
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.CreativeType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AggregatedFullscreenAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.CreativeTypeResolver
import com.dralanix.uniwebview.MergedFunction
import com.dralanix.uniwebview.TemplateBridge
import io.bidmachine.InitialRequestLoader
import io.bidmachine.nativead.AssetLoader
import io.bidmachine.nativead.tasks.DownloadImageTask
import io.bidmachine.nativead.tasks.DownloadVastVideoTask
import io.bidmachine.nativead.tasks.DownloadVideoTask.OnLoadedListener
import io.bidmachine.rendering.internal.adform.AnimationParams2
import io.bidmachine.rendering.internal.animation.AnimationState
import io.bidmachine.rendering.internal.controller.AdPhaseController
import io.bidmachine.rendering.internal.controller.PartFactory
import io.bidmachine.rendering.internal.MethodBinding
import io.bidmachine.rendering.internal.RenderTask
import io.bidmachine.rendering.model.MethodParams
import io.bidmachine.util.Tag
import io.bidmachine.util.download.DownloadManagerImpl
import io.bidmachine.util.log.LoggerInstance
import io.ktor.http.deleteFile
import io.ktor.http.existsSafely
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okio.blackholeSink
import okio.buffer
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One suspend lambda class shared by several unrelated coroutine bodies; [classId] selects
 * which body runs and [target] is the object that body works on.
 */
internal class DispatchingSuspendLambda(
    val target: Any?,
    completion: Continuation<Any?>?,
    val classId: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Makes a new instance with the same classId and target, casting target to the type that body
     * expects, so a wrong target fails here with a ClassCastException. The receiver p1 is ignored.
     * Any classId above 18 falls to the last branch and is rebuilt with id 19.
     */
    override fun create(p1: Any?, completion: Continuation<*>): Continuation<Unit> {
        val completion = completion as Continuation<Any?>
        val result = when (classId) {
            0 -> DispatchingSuspendLambda(target as AnimationRunner, completion, 0)
            1 -> DispatchingSuspendLambda(target as Callable<*>, completion, 1)
            2 -> DispatchingSuspendLambda(target as DiskLruCache, completion, 2)
            3 -> DispatchingSuspendLambda(target as InitialRequestLoader, completion, 3)
            4 -> DispatchingSuspendLambda(target as ApplicationLifecycleObserver, completion, 4)
            5 -> DispatchingSuspendLambda(target as String, completion, 5)
            6 -> DispatchingSuspendLambda(target as CrashHandlerHolder, completion, 6)
            7 -> DispatchingSuspendLambda(target as ComponentRegistry.Builder, completion, 7)
            8 -> DispatchingSuspendLambda(
                target as InitConfigStore,
                completion,
                8
            )
            9 -> DispatchingSuspendLambda(
                target as AggregatedFullscreenAd,
                completion,
                9
            )
            10 -> DispatchingSuspendLambda(target as ExpiryParseFailure<*>, completion, 10)
            11 -> DispatchingSuspendLambda(target as DownloadImageTask, completion, 11)
            12 -> DispatchingSuspendLambda(target as DownloadVastVideoTask, completion, 12)
            13 -> DispatchingSuspendLambda(target as DownloadImageTask, completion, 13)
            14 -> DispatchingSuspendLambda(target as AnimationParams2, completion, 14)
            15 -> DispatchingSuspendLambda(target as RenderTask, completion, 15)
            16 -> DispatchingSuspendLambda(target as AnimationRunner, completion, 16)
            17 -> DispatchingSuspendLambda(target as AdPhaseController, completion, 17)
            18 -> DispatchingSuspendLambda(target as File, completion, 18)
            else -> DispatchingSuspendLambda(target as DownloadManagerImpl, completion, 19)
        }
        return result
    }

    /**
     * Every classId takes the same path: a fresh instance from create, then invokeSuspend with
     * Result.success(Unit). The return value is whatever that body returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only body 10 is started with a FlowCollector receiver; all others expect a
        // CoroutineScope. The cast only checks the receiver's type, because create does not use
        // it.
        val sple = if (classId == 10) {
            create(p1 as FlowCollector<*>, p2 as Continuation<Any?>) as DispatchingSuspendLambda
        } else {
            create(p1 as CoroutineScope, p2 as Continuation<Any?>) as DispatchingSuspendLambda
        }
        return when (classId) {
            0 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            2 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            3 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            4 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            5 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            6 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            7 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            8 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            9 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            10 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            11 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            12 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            13 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            14 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            15 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            16 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            17 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            18 -> {
                sple.invokeSuspend(Result.success(Unit))
            }
            else -> sple.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * The incoming result is never read, because no body resumes after a suspension. Each branch
     * casts target again and returns either Unit or the value the body produced.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (classId) {
            0 -> {
                val runner = this.target as AnimationRunner
                // compareAndSet lets exactly one caller flip the flag from false to true, so the
                // observer is added once even if this body runs several times or at the same time
                // on different threads.
                if ((runner.state as AtomicBoolean).compareAndSet(false, true)) {
                    AcmLogger.logInfo(
                        "ApplicationLifecycleTrackerServiceImpl",
                        "Start observing application lifecycle events"
                    )
                    (runner.lifecycle as Lifecycle).addObserver(runner.lifecycleObserver as ApplicationLifecycleObserver)
                }
                Unit
            }
            // Returns the Callable's value, so callers get back whatever call() produces; an
            // exception from call() passes straight up to the caller.
            1 -> {
                (this.target as Callable<*>).call()
            }
            2 -> {
                val cache = this.target as DiskLruCache
                // Locking the cache object makes this cleanup exclusive with any other code that
                // also synchronizes on the cache.
                synchronized(cache) {
                    // An uninitialized or closed cache is left alone and the body returns Unit at
                    // once without trimming.
                    if (!cache.initialized || cache.closed) {
                        return Unit
                    }
                    // A failed trim does not stop the journal step; it only records the failure in
                    // mostRecentTrimFailed.
                    try {
                        cache.trimToSize()
                    } catch (e: IOException) {
                        cache.mostRecentTrimFailed = true
                    }
                    try {
                        // Rewrite the journal once enough operations have piled up.
                        if (cache.operationsSinceRewrite >= 2000) {
                            cache.writeJournal()
                        }
                    } catch (e: IOException) {
                        cache.mostRecentRebuildFailed = true
                        // After a failed rebuild, later journal writes go to a buffered blackhole
                        // sink, so they are discarded instead of throwing again.
                        cache.journalWriter = blackholeSink().buffer()
                    }
                }
                Unit
            }
            3 -> {
                ((this.target as InitialRequestLoader).context as TemplateBridge).start()
                Unit
            }
            4 -> {
                (this.target as ApplicationLifecycleObserver).tracker.onLifecycleEvent()
                Unit
            }
            5 -> {
                val token = this.target as String
                val parsed = try {
                    // The expiry is read from the "exp" claim of the second dot-separated part.
                    val payload = Base64.decode(token.split(':')[1].split(".")[1], Base64.URL_SAFE)
                    val json = payload.decodeToString()
                    val expiry = JSONObject(json).getLong("exp")
                    ExpiryParseSuccess(BidTokenExpiry(expiry))
                } catch (e: Exception) {
                    // Any failure becomes an ExpiryParseFailure with code -1 rather than an
                    // exception. Examples are a token with no ':', a segment with no '.', bad
                    // Base64, bad JSON or a missing "exp".
                    ExpiryParseFailure(ErrorInfo(e.toString(), -1))
                }
                parsed
            }
            6 -> {
                val holder = this.target as CrashHandlerHolder
                // The handler is only installed while previousHandler is null. If the thread's
                // default handler was itself null, the saved value stays null and a later run
                // installs again.
                if (holder.previousHandler == null) {
                    holder.previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                    // The new process-wide handler hands every uncaught exception to the holder,
                    // which can reach the saved previous handler.
                    Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
                        holder.handleUncaughtException(thread, throwable)
                    }
                }
                Unit
            }
            7 -> {
                val builder = this.target as ComponentRegistry.Builder
                // Reading value forces the lazy provider list the first time; each provider is
                // then handled by its current state.
                for (provider in (builder.keyers as Lazy<List<IlrdProvider>>).value) {
                    // A provider in the failure state is only logged. A provider in the success
                    // state is subscribed. An idle provider is skipped.
                    when (val state = provider.state.value as IlrdState) {
                        is IlrdStateFailure -> {
                            MolocoLogger.warn(
                                "IlrdService",
                                "Failed to subscribe to " + provider.sourceName() + " ILRD: " + state.error
                            )
                        }
                        is IlrdStateSuccess -> {
                            // subscribe returns a Result, so a failure shows up as exceptionOrNull
                            // rather than a thrown exception.
                            val subscription = provider.subscribe()
                            val error = subscription.exceptionOrNull()
                            if (error != null) {
                                MolocoLogger.warn(
                                    "IlrdService",
                                    "Failed to subscribe to " + provider.sourceName() + " ILRD: " + error
                                )
                            }
                            // Only a successful subscription records the provider and starts
                            // collecting its events. A failed one was logged above and is
                            // otherwise dropped.
                            if (subscription.isSuccess) {
                                (builder.fetcherFactories as MutableSet<Any?>).add(provider)
                                val events: SharedFlow<Any?> = provider.events()
                                // Each event is passed to a separate lambda bound to the same
                                // builder, and collection runs in the scope given to launchIn
                                // until that scope is cancelled.
                                val action = MergedSuspendLambda(builder, null, 7)
                                events.onEach(action as suspend (Any?) -> Unit)
                                    .launchIn(builder.interceptors as CoroutineScope)
                            }
                        }
                        is IlrdStateIdle -> Unit
                    }
                }
                Unit
            }
            8 -> {
                (this.target as InitConfigStore).preferences.edit().clear().commit()
                Unit
            }
            9 -> {
                val ad = this.target as AggregatedFullscreenAd
                // The creative type is derived from the ad source's markup, stored on the ad and
                // also returned as this body's result.
                val creativeType: CreativeType = CreativeTypeResolver.resolve(ad.adSource.markup)
                ad.creativeType = creativeType
                MolocoLogger.debug(
                    "AggregatedFullscreenAd",
                    "Native ad resolved creativeType: $creativeType"
                )
                creativeType
            }
            10 -> {
                // This body does no work and returns Unit.
                Unit
            }
            11 -> {
                val task = this.target as DownloadImageTask
                val listener = task.listener as Tag
                val loader = listener.`tag$delegate` as AssetLoader
                (loader.pendingTasks as CopyOnWriteArrayList<Any?>).remove(task)
                loader.checkTasksCount()
                Unit
            }
            12 -> {
                val task = this.target as DownloadVastVideoTask
                // Reports this task to its listener as a video loading error; nothing else is
                // done.
                task.listener.onVideoLoadingError(task)
                Unit
            }
            13 -> {
                val task = this.target as DownloadImageTask
                (task.listener as OnLoadedListener).onVideoLoadingError(task)
                Unit
            }
            14 -> {
                (this.target as AnimationParams2).build()
            }
            15 -> {
                (this.target as RenderTask).result
            }
            16 -> {
                val runner = this.target as AnimationRunner
                // Every animation state in the map is cancelled first, then the map is emptied.
                val animations = runner.state as ConcurrentHashMap<*, *>
                for (entry in animations.entries) {
                    (entry.value as AnimationState).cancel()
                }
                animations.clear()
                Unit
            }
            17 -> {
                val controller = this.target as AdPhaseController
                val adParts = controller.adParts
                val loadState = controller.loadState
                val parts = controller.currentPhase().params.adParts
                // With no ad parts in the current phase, loading stops at once with error code 11.
                if (parts.isEmpty()) {
                    controller.onError(RenderingError("AdPhase does not contain any ads part", 11, false))
                } else if (loadState.isLoaded()) {
                    // On an already loaded controller, onLoaded is called only when
                    // markNotified(true) returns true.
                    if (loadState.markNotified(true)) {
                        controller.callback.onLoaded(controller)
                    }
                } else if (loadState.startLoading()) {
                    // Ad parts are built with a PartFactory given 0, while overlay parts below use
                    // one given 1.
                    adParts.addAll(controller.createParts(parts, PartFactory(controller, 0)))
                    // If none of the requested parts could be created, loading ends with error
                    // code 11 and no overlays or method bindings are added.
                    if (adParts.isEmpty()) {
                        controller.onError(RenderingError("No supported ads found for the given parameters", 11, false))
                    } else {
                        val overlays = controller.currentPhase().params.overlayParts
                        controller.overlayParts.addAll(controller.createParts(overlays, PartFactory(controller, 1)))
                        val methods = controller.currentPhase().params.methods
                        val methodBindings = controller.methodBindings
                        // Each method in the phase params is paired with the method that
                        // findMethod resolves for its name. The bindings are added in the same
                        // order as the params.
                        val bindings = methods.map { params: MethodParams ->
                            MethodBinding(params, controller.findMethod(params.method))
                        }
                        methodBindings.addAll(bindings)
                    }
                }
                Unit
            }
            18 -> {
                // Deletes the target file and returns Unit.
                deleteFile(this.target as File)
                Unit
            }
            else -> {
                // The counter is shared with the filter built below, and the logged count is
                // whatever value the filter leaves in it.
                val deletedCount = Ref.IntRef()
                val manager = this.target as DownloadManagerImpl
                val tempDir = manager.tempDir as File?
                val filter = MergedFunction(deletedCount, 28)
                // A missing directory skips the scan, but the log line still runs and reports the
                // counter.
                if (tempDir != null && existsSafely(tempDir)) {
                    try {
                        // listFiles returns null when the path is not a directory or cannot be
                        // read, so nothing is deleted in that case.
                        val files = tempDir.listFiles()
                        if (files != null) {
                            for (file in files) {
                                // A file is deleted only when the filter returns true for it; null
                                // entries are skipped.
                                if (file != null && filter.invoke(file) as Boolean) {
                                    deleteFile(file)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // Cleanup of temporary files is best effort.
                    }
                }
                (manager.logger as LoggerInstance).d("DownloadManager") {
                    "Removed ${deletedCount.element} temporary files"
                }
                Unit
            }
        }
    }
}

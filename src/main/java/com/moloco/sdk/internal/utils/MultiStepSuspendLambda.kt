/*
 * Runs one of many suspend actions on a single class: the constructor picks an action id and
 * stores up to four captured values, and invoke casts those values back to their real types and
 * runs the chosen action. Among the actions are mutex-guarded blocks, pointer and click input
 * handlers, a database transaction step, fetching and caching remote settings, showing an ad, a
 * countdown, media and image lookups, reader and writer channel jobs, and the sharing loop behind
 * a shared flow. Some actions build or receive another instance and call it: the sharing loop
 * builds a command handler per subscription change, and the settings download passes parsed JSON
 * to a handler stored in p2. An instance keeps no state between calls beyond its captured values,
 * except that the sharing loop's handler is fresh for each loop.
 */
package com.moloco.sdk.internal.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.`ClickableKt$clickable$4$gesture$1$1`
import androidx.compose.foundation.`ClickableKt$clickable$4$gesture$1$2`
import androidx.compose.foundation.`HoverableKt$hoverable$2$3$1`
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.`RepeatOnLifecycleKt$repeatOnLifecycle$3$1`
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import coil.`RealImageLoader$execute$2`
import coil.`RealImageLoader$executeMain$result$1`
import coil.util._Lifecycles
import com.facebook.internal.WorkQueue
import com.google.common.base.Joiner
import com.google.firebase.sessions.settings.RemoteSettings
import com.google.firebase.sessions.settings.SettingsCache
import com.moloco.sdk.acm.db.MetricsDb_Impl
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.acm.services.AnimationRunner
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ilrd.IlrdService
import com.moloco.sdk.internal.publisher.AdShowCoordinator
import com.moloco.sdk.internal.publisher.PublisherAd
import com.moloco.sdk.internal.services.events.EventTracker
import com.moloco.sdk.internal.services.init.InitResponseFetcher
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdCountdown
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.`AdShowListeners$$ExternalSyntheticLambda0`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.StaticAdRendererImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ClickHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderer
import com.safedk.android.internal.partials.MolocoAdsNetworkBridge
import com.unity3d.ads.adplayer.`WebViewAdPlayer$$ExternalSyntheticLambda7`
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.g
import io.bidmachine.rendering.internal.repository.a
import io.bidmachine.rendering.internal.y
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.UrlMediaSource
import io.bidmachine.util.cache.MediaFileCacheManager
import io.ktor.client.`HttpClient$$ExternalSyntheticLambda1`
import io.ktor.http.cio.CIOMultipartDataBase
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ReaderScope
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.close
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.`FlowKt__LimitKt$take$2$1`
import kotlinx.coroutines.flow.`FlowKt__ShareKt$launchSharing$1$1`
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.internal.NO_VALUE
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Suspend block shared by several call sites; [classId] selects the block that runs
 * and [p0]..[p3] hold the values it captured.
 */
class MultiStepSuspendLambda {
    /**
     * Fixed at construction; every constructor must set it, because invoke's when reads nothing
     * else to choose the action, and any id without its own branch falls into the shared-flow
     * sharing branch.
     */
    private val classId: Int
    /**
     * Slots p0..p2 stay null unless the chosen constructor fills them; invoke casts them without
     * null checks, so a wrong constructor for an id fails with a cast or null error at call time.
     */
    private var p0: Any? = null
    private var p1: Any? = null
    private var p2: Any? = null
    /**
     * Always assigned, since every constructor writes it; most actions keep their main block,
     * callback or channel here.
     */
    private val p3: Any?

    constructor(p0: Any?, p1: Any?, p2: Any?, p3: Any?, classId: Int) {
        this.classId = classId
        this.p0 = p0
        this.p1 = p1
        this.p2 = p2
        this.p3 = p3
    }

    /**
     * Same as the five-argument form but leaves p0 null, for actions that need at most three
     * captured values.
     */
    constructor(p1: Any?, p2: Any?, p3: Any?, classId: Int) {
        this.classId = classId
        this.p1 = p1
        this.p2 = p2
        this.p3 = p3
    }

    /**
     * Leaves p0 and p1 null; fits actions such as 17, whose block sits in p2 and channel in p3.
     */
    constructor(p2: Any?, p3: Any?, classId: Int) {
        this.classId = classId
        this.p2 = p2
        this.p3 = p3
    }

    /**
     * Writer form: the block goes to p2 and the channel to p3, matching what branch 18 casts them
     * back to.
     */
    constructor(block: suspend WriterScope.() -> Unit, channel: ByteChannel) {
        classId = 18
        p2 = block
        p3 = channel
    }

    /**
     * Command-handler form (id 19), built by the sharing branch for each sharing loop;
     * initialValue is either a real value or the NO_VALUE marker.
     */
    constructor(upstream: Flow<*>, sharedFlow: MutableSharedFlow<*>, initialValue: Any?) {
        classId = 19
        p1 = upstream
        p2 = sharedFlow
        p3 = initialValue
    }

    /**
     * Sharing-loop form with id 20, which has no branch of its own and so runs the else branch.
     */
    constructor(started: SharingStarted, upstream: Flow<*>, sharedFlow: MutableSharedFlow<*>, initialValue: Any?) {
        classId = 20
        p0 = started
        p1 = upstream
        p2 = sharedFlow
        p3 = initialValue
    }

    /**
     * Settings-store form (id 6); invoke must then receive the fetched JSONObject as its argument.
     */
    constructor(settings: RemoteSettings) {
        classId = 6
        p3 = settings
    }

    /**
     * Mutex form (id 0): the mutex goes in p1 and the block whose result is returned goes in p3.
     */
    constructor(mutex: Mutex, block: suspend () -> Any?) {
        classId = 0
        p1 = mutex
        p3 = block
    }

    /**
     * Runs the action chosen by classId; value is the call's argument, such as a coroutine scope,
     * a pointer scope, a sharing command or a JSON object, depending on the id. It returns Unit
     * for every id except 0, which returns the block's result, and 16, which returns a Result
     * holding a Uri or an error.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(value: Any?): Any? {
        when (classId) {
            0 -> {
                // Runs the block while holding the mutex.
                val mutex = p1 as Mutex
                val block = p3 as suspend () -> Any?
                return mutex.withLock { block() }
            }

            1 -> {
                // The argument must be a SuspendingPointerInputFilter as well, or the next cast
                // throws; the handler built below runs within one pointer-event scope.
                val scope = value as PointerInputScope
                (scope as SuspendingPointerInputFilter).awaitPointerEventScope(
                    `HoverableKt$hoverable$2$3$1`(
                        coroutineContext,
                        p1 as CIOMultipartDataBase,
                        p2 as MutableInteractionSourceImpl,
                        p3 as MutableState<*>,
                        null,
                        0
                    ) as suspend AwaitPointerEventScope.() -> Any?
                )
                return Unit
            }

            2 -> {
                val scope = value as PointerInputScope
                // coroutineScope returns only after every child the gesture block launches has
                // finished, so invoke does not return while the press handling still runs.
                coroutineScope(
                    `RealImageLoader$executeMain$result$1`(
                        p1 as PressGestureScopeImpl,
                        scope,
                        p2 as `ClickableKt$clickable$4$gesture$1$1`,
                        p3 as `ClickableKt$clickable$4$gesture$1$2`,
                        null,
                        1
                    ) as suspend CoroutineScope.() -> Any?
                )
                return Unit
            }

            3 -> {
                val mutex = p2 as Mutex
                val block = p3 as `RealImageLoader$execute$2`
                // The lock covers the whole child scope, including coroutines it launches, so a
                // second call with the same mutex waits until all of that work is done.
                mutex.withLock {
                    coroutineScope(IlrdService.Sender.Task(block, null, 12) as suspend CoroutineScope.() -> Any?)
                }
                return Unit
            }

            4 -> {
                val scope = value as CoroutineScope
                // Main.immediate skips a redispatch when the caller is already on the main thread;
                // the block gets the lifecycle, target state, outer scope and repeated block.
                withContext(
                    Dispatchers.Main.immediate,
                    `RepeatOnLifecycleKt$repeatOnLifecycle$3$1`(
                        p1 as Lifecycle,
                        p2 as Lifecycle.State,
                        scope,
                        p3 as `RealImageLoader$execute$2`,
                        null
                    ) as suspend CoroutineScope.() -> Any?
                )
                return Unit
            }

            5 -> {
                // Runs the block inside a transaction context and resumes the waiting continuation with its result.
                val scope = value as CoroutineScope
                // Requires the caller's scope to carry a ContinuationInterceptor; the !! throws if
                // none is present.
                val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
                val database: RoomDatabase = p1 as MetricsDb_Impl
                val transactionElement = TransactionElement(interceptor)
                val transactionId = database.suspendingTransactionId
                    .asContextElement(System.identityHashCode(transactionElement))
                // Keeping the caller's interceptor means the block runs on the same dispatcher
                // while also carrying the transaction markers.
                val context = interceptor + transactionElement + transactionId
                val continuation = p2 as CancellableContinuation<Any?>
                // If the block throws, withContext rethrows here and the continuation is not
                // resumed by this line.
                val result = withContext(context, p3 as suspend CoroutineScope.() -> Any?)
                continuation.resumeWith(Result.success(result))
                return Unit
            }

            6 -> {
                // Stores the remotely fetched session settings in the settings cache.
                val settings = p3 as RemoteSettings
                val json = value as JSONObject
                Log.d("SessionConfigFetcher", "Fetched settings: $json")
                // Each value stays null unless its key is present; a null value leaves the
                // matching cache entry unchanged below.
                var samplingRate: Double? = null
                var sessionTimeoutSeconds: Int? = null
                var cacheDuration: Int? = null
                var sessionsEnabled: Boolean?
                if (json.has("app_quality")) {
                    val appQuality = json.get("app_quality") as JSONObject
                    sessionsEnabled = null
                    // Keys are read in a fixed order, so if an error is caught partway through,
                    // the values read before it are still written to the cache.
                    try {
                        sessionsEnabled = if (appQuality.has("sessions_enabled")) {
                            appQuality.get("sessions_enabled") as Boolean?
                        } else {
                            null
                        }
                        if (appQuality.has("sampling_rate")) {
                            samplingRate = (appQuality.get("sampling_rate") as Number?)?.toDouble()
                        }
                        if (appQuality.has("session_timeout_seconds")) {
                            sessionTimeoutSeconds = appQuality.get("session_timeout_seconds") as Int?
                        }
                        if (appQuality.has("cache_duration")) {
                            cacheDuration = appQuality.get("cache_duration") as Int?
                        }
                    } catch (e: JSONException) {
                        Log.e("SessionConfigFetcher", "Error parsing the configs remotely fetched: ", e)
                    }
                } else {
                    sessionsEnabled = null
                }
                // Example: {"app_quality":{"sampling_rate":0.5}} writes only SAMPLING_RATE 0.5,
                // plus the cache duration and update time, leaving SESSIONS_ENABLED and
                // RESTART_TIMEOUT_SECONDS as they were.
                if (sessionsEnabled != null) {
                    settings.settingsCache.updateConfigValue(SettingsCache.SESSIONS_ENABLED, sessionsEnabled)
                }
                if (sessionTimeoutSeconds != null) {
                    settings.settingsCache.updateConfigValue(SettingsCache.RESTART_TIMEOUT_SECONDS, sessionTimeoutSeconds)
                }
                if (samplingRate != null) {
                    settings.settingsCache.updateConfigValue(SettingsCache.SAMPLING_RATE, samplingRate)
                }
                if (cacheDuration != null) {
                    settings.settingsCache.updateConfigValue(SettingsCache.CACHE_DURATION_SECONDS, cacheDuration)
                } else {
                    // With no cache_duration in the response, the duration falls back to 86400
                    // seconds, which is 24 hours.
                    settings.settingsCache.updateConfigValue(SettingsCache.CACHE_DURATION_SECONDS, 86400)
                }
                // The update time is written on every call, even when the response had no
                // app_quality object, so the cache is timestamped at each fetch.
                settings.settingsCache.updateConfigValue(SettingsCache.CACHE_UPDATED_TIME, System.currentTimeMillis())
                return Unit
            }

            7 -> {
                // Downloads the settings JSON and hands it on; any failure goes to the error callback.
                val onError = p3 as suspend (String) -> Any?
                try {
                    val connection = (p0 as AnimationRunner).settingsUrl.openConnection() as HttpsURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("Accept", "application/json")
                    // Caller headers are applied after Accept, so a map entry named Accept
                    // replaces the default value.
                    for ((key, headerValue) in p1 as Map<String, String>) {
                        connection.setRequestProperty(key, headerValue)
                    }
                    val responseCode = MolocoAdsNetworkBridge.httpUrlConnectionGetResponseCode(connection)
                    // Only 200 counts as success; any other code, such as 204 or 304, goes to the
                    // error callback as "Bad response code: 204".
                    if (responseCode == 200) {
                        val stream = MolocoAdsNetworkBridge.urlConnectionGetInputStream(connection)
                        val reader = BufferedReader(InputStreamReader(stream))
                        val builder = StringBuilder()
                        try {
                            while (true) {
                                // Lines are joined without separators, which is harmless for JSON
                                // since line breaks inside it are only whitespace.
                                val line = reader.readLine() ?: break
                                builder.append(line)
                            }
                        } finally {
                            reader.close()
                            stream.close()
                            connection.disconnect()
                        }
                        (p2 as MultiStepSuspendLambda).invoke(JSONObject(builder.toString()))
                    } else {
                        onError("Bad response code: $responseCode")
                    }
                } catch (e: Exception) {
                    // Network, parse and handler exceptions all end up here; the callback gets the
                    // exception's message, or its toString when the message is null.
                    onError(e.message ?: e.toString())
                }
                return Unit
            }

            8 -> {
                // A null event does nothing; otherwise the click is passed on with the ad's ids,
                // tracker, rendering context and the flow in p3.
                val event = p0 as MotionEvent?
                if (event != null) {
                    val ad = p2 as PublisherAd
                    val identifiers = ad.identifiers
                    (p1 as ClickHandler).onClick(
                        event,
                        ad.tracker,
                        identifiers.primaryId as String,
                        identifiers.secondaryId as String,
                        ad.renderingContext,
                        p3 as MutableSharedFlow<Any?>
                    )
                }
                return Unit
            }

            9 -> {
                // Logs first, then passes the captured key, mediation info and metrics recorder,
                // with the flag set to true.
                MolocoLogger.info("InitService", "Async fetching init response")
                (p0 as InitResponseFetcher).fetch(p1 as String, p2 as MediationInfo, p3 as MetricsRecorder, true)
                return Unit
            }

            10 -> {
                // Shows the static ad while two observer jobs run; the showing flag is cleared afterwards.
                val callback = p3 as AdShowCoordinator.Callback
                val renderer = p1 as StaticAdRendererImpl
                val isAdShowing = renderer.isAdShowing
                val scope = value as CoroutineScope
                // Both collectors start before the ad is shown, so events raised while it is on
                // screen are not missed.
                val jobs = listOf(
                    scope.launch(
                        block = StaticAdRendererImpl.Show.EventCollector(renderer, callback, null, 0)
                            as suspend CoroutineScope.() -> Unit
                    ),
                    scope.launch(
                        block = StaticAdRendererImpl.Show.EventCollector(renderer, callback, null, 1)
                            as suspend CoroutineScope.() -> Unit
                    )
                )
                // The finally block runs whether show returns, throws or is cancelled, so the
                // collectors never outlive the show call and the flag never stays true.
                try {
                    isAdShowing.value = true
                    StaticAdActivity.show(
                        renderer.context,
                        renderer.staticAd,
                        renderer::onClose,
                        `AdShowListeners$$ExternalSyntheticLambda0`(callback, 1),
                        p2 as WorkQueue,
                        renderer.options
                    )
                } finally {
                    for (job in jobs) {
                        job.cancel(null)
                    }
                    isAdShowing.value = false
                }
                return Unit
            }

            11 -> {
                val target = p1 as Ref.ObjectRef<Any?>
                val remaining = p0 as Ref.IntRef
                try {
                    // The countdown starts from the current value of remaining, and the collector
                    // built from the three refs and the producer receives each tick.
                    flow(AdCountdown.TickFlow(remaining.element, null) as suspend FlowCollector<Any?>.() -> Unit)
                        .collect(
                            `FlowKt__LimitKt$take$2$1`(remaining, p2 as Ref.IntRef, p3 as ProducerScope<*>, 1)
                                as FlowCollector<Any?>
                        )
                } finally {
                    // Cleared on normal end, error or cancellation alike, so the shared reference
                    // never points at a finished countdown.
                    target.element = null
                }
                return Unit
            }

            12 -> {
                // Builds the VAST renderer and publishes it; on failure everything built so far is destroyed.
                val holder = p0 as y
                var renderer: VastRenderer? = null
                try {
                    // With no ad, renderer stays null and null is published to the state flow.
                    val ad = holder.a as VastAd?
                    if (ad != null) {
                        renderer = _Lifecycles.a(
                            ad,
                            p1 as Context,
                            holder.c as EventTracker,
                            holder.d as RendererOptions,
                            (p2 as Int?) ?: 0,
                            (p3 as Int?) ?: 0,
                            `WebViewAdPlayer$$ExternalSyntheticLambda7`(5),
                            `HttpClient$$ExternalSyntheticLambda1`(12),
                            false,
                            null
                        ) as VastRenderer
                    }
                    (holder.f as MutableStateFlow<Any?>).value = renderer
                } catch (e: Exception) {
                    // On failure, the renderer (if one was built) and the holder are both
                    // destroyed, and the state flow is not updated.
                    renderer?.destroy()
                    holder.destroy()
                }
                return Unit
            }

            13 -> {
                val runner = p0 as AnimationRunner
                // The view lookup runs on the dispatcher taken from the runner's provider, while
                // the animation call below runs back in the caller's context.
                val view = withContext(
                    (runner.dispatcherProvider as g).f.value as CoroutineDispatcher,
                    AnimationRunner.ViewTask(p1 as io.bidmachine.rendering.internal.d, null, 15)
                        as suspend CoroutineScope.() -> View?
                )
                // If no view is found, nothing is animated and the call still ends normally.
                if (view != null) {
                    runner.animate(
                        view,
                        p2 as AnimationEventType,
                        false,
                        true,
                        null,
                        p3 as io.bidmachine.rendering.internal.m
                    )
                }
                return Unit
            }

            14 -> {
                val callback = p3 as Repository.ResultCallback<Bitmap>
                val repository = p0 as a
                // A success holding null, or any failure, goes to the error branch.
                val result = repository.getImage(p1 as Room, p2)
                val bitmap = result.getOrNull() as Bitmap?
                if (bitmap != null) {
                    a.a(repository, callback, bitmap)
                } else {
                    // Prefers the lookup's own exception and otherwise uses the repository's
                    // fallback error; a missing message becomes "Unknown error".
                    val error = result.exceptionOrNull() ?: a.a(repository)
                    a.a(repository, callback, Joiner(error.message ?: "Unknown error", 11, false))
                }
                return Unit
            }

            15 -> {
                val callback = p3 as io.bidmachine.rendering.internal.adform.video.a.a
                val repository = p0 as a
                // Same flow as the image case, but resolves a Uri for the media source and reports
                // it to the video callback.
                val result = repository.getVideo(p1 as UrlMediaSource, p2)
                val uri = result.getOrNull() as Uri?
                if (uri != null) {
                    a.a(repository, callback, uri)
                } else {
                    val error = result.exceptionOrNull() ?: a.a(repository)
                    a.a(repository, callback, Joiner(error.message ?: "Unknown error", 11, false))
                }
                return Unit
            }

            16 -> {
                // Resolves a cached media file to a Uri and holds the file while it is in use.
                val repository = p1 as a
                // Without a cache manager, this branch returns a failed Result at once instead of
                // throwing.
                val cacheManager = repository.d.value as MediaFileCacheManager?
                    ?: return Result.failure<Any?>(
                        Exception("`MediaFileCacheManager` not found, check initialization")
                    )
                val result = cacheManager.getMediaFile(p2 as List<String>)
                val file = result.getOrNull() as File?
                var uri: Uri? = null
                if (file != null) {
                    try {
                        // Errors from Uri.fromFile are swallowed; they leave uri null, which leads
                        // to the failure path.
                        uri = Uri.fromFile(file)
                    } catch (e: Throwable) {
                    }
                }
                // The file is held, keyed by p3, only when a Uri is returned. If the file was
                // found but the Uri failed, the lookup result has no exception, so the
                // repository's fallback error is used.
                return if (uri != null) {
                    cacheManager.holdMediaFile(file, p3)
                    Result.success(uri)
                } else {
                    Result.failure<Any?>(result.exceptionOrNull() ?: a.a(repository))
                }
            }

            17 -> {
                // Runs the reader block on its own job and closes the channel if the block fails.
                val channel = p3 as ByteChannel
                val scope = value as CoroutineScope
                // A child of the caller's job, so cancelling the caller also cancels the reader's
                // job and anything it launches.
                val job = Job(scope.coroutineContext.job)
                try {
                    (p2 as suspend ReaderScope.() -> Unit)(ReaderScope(channel, scope.coroutineContext + job))
                    // complete lets the job finish once its children are done, and the join in
                    // finally waits for that.
                    job.complete()
                    // If the caller was cancelled while the block ran, the channel is cancelled
                    // with the same cause, so the writer on the other end stops as well.
                    if (scope.coroutineContext.job.isCancelled) {
                        channel.cancel(scope.coroutineContext.job.getCancellationException())
                    }
                } catch (cause: Throwable) {
                    job.cancel("Exception thrown while reading from channel", cause)
                    // The channel is closed with the failure as its cause, so the other side sees
                    // the same error.
                    channel.close(cause)
                } finally {
                    job.join()
                }
                return Unit
            }

            18 -> {
                // Runs the writer block on its own job and always flushes and closes the channel afterwards.
                val channel = p3 as ByteChannel
                val scope = value as CoroutineScope
                // Mirrors the reader case: a child job of the caller, completed after the block
                // and joined in finally.
                val job = Job(scope.coroutineContext.job)
                try {
                    (p2 as suspend WriterScope.() -> Unit)(WriterScope(channel, scope.coroutineContext + job))
                    job.complete()
                    if (scope.coroutineContext.job.isCancelled) {
                        channel.cancel(scope.coroutineContext.job.getCancellationException())
                    }
                } catch (cause: Throwable) {
                    job.cancel("Exception thrown while writing to channel", cause)
                    // On failure the channel is cancelled with the cause, and the finally block
                    // still tries to flush and close it.
                    channel.cancel(cause)
                } finally {
                    job.join()
                    // Runs after every path, so buffered bytes are flushed and the channel is
                    // closed; errors from closing an already-cancelled channel are ignored.
                    runCatching { channel.flushAndClose() }
                }
                return Unit
            }

            19 -> {
                val sharedFlow = p2 as MutableSharedFlow<Any?>
                // Called through collectLatest, so each new command cancels the work of the
                // previous one. That is why STOP can do nothing here and still end a running START
                // collection.
                when (value as SharingCommand) {
                    SharingCommand.START -> (p1 as Flow<Any?>).collect(sharedFlow)
                    SharingCommand.STOP -> {}
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // NO_VALUE means there is no initial value, so the replay cache is
                        // cleared; otherwise the initial value is emitted so new subscribers see
                        // it after a stop.
                        if (p3 === NO_VALUE) {
                            sharedFlow.resetReplayCache()
                        } else {
                            sharedFlow.tryEmit(p3)
                        }
                    }
                }
                return Unit
            }

            else -> {
                // Shares the upstream flow into the shared flow according to the sharing strategy.
                val upstream = p1 as Flow<Any?>
                val sharedFlow = p2 as MutableSharedFlow<Any?>
                val started = p0 as SharingStarted
                // Eagerly starts collecting at once and never stops.
                if (started === SharingStarted.Eagerly) {
                    upstream.collect(sharedFlow)
                    return Unit
                }
                if (started !== SharingStarted.Lazily) {
                    // Any strategy other than Eagerly or Lazily is driven by its commands, each
                    // handled by a fresh id-19 handler holding upstream, the shared flow and the
                    // initial value.
                    val onCommand = MultiStepSuspendLambda(upstream, sharedFlow, p3)
                    started.command(sharedFlow.subscriptionCount)
                        .distinctUntilChanged()
                        .collectLatest { command -> onCommand(command) }
                    return Unit
                }
                // Lazily waits until the subscriber count satisfies the predicate, then collects
                // upstream for good, without stopping when subscribers leave.
                sharedFlow.subscriptionCount.first(
                    `FlowKt__ShareKt$launchSharing$1$1`(2, null) as suspend (Int) -> Boolean
                )
                upstream.collect(sharedFlow)
                return Unit
            }
        }
    }
}

/*
 * Runs one background collection for a view and hands the outcome to resultHandler on the host
 * dispatcher. runTask calls detector.collect through taskRunner under a one-second timeout. result
 * then recycles any returned bitmap before it delivers. A timeout or a garbage-collected view
 * yields a null CollectResult, which skips the handler. In either case the task marks itself
 * cancelled when runTask completes.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.view.View
import io.bidmachine.rendering.internal.Host
import io.bidmachine.util.recycleSafely
import io.bidmachine.util.taskmanager.SuspendCancellableTask
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal class MeanBackgroundTask(
    view: View,
    private val detector: BackgroundCollector,
    private val taskRunner: TaskRunner,
    private val bitmapProvider: () -> Bitmap?,
    private val resultHandler: (Any?) -> Unit
) : SuspendCancellableTask() {

    /**
     * The weak reference lets the view be garbage collected while the task waits.
     */
    private val viewRef = WeakReference(view)
    private val timeoutMillis = 1_000L

    override suspend fun runTask(context: CoroutineContext) {
        val collectResult = taskRunner.run("Mean background extraction") {
            withTimeoutOrNull(timeoutMillis) {
                viewRef.get()?.let { detector.collect(it, bitmapProvider, context) }
            }
        }
        collectResult?.let { result(it.result, it.bitmapToRecycle, context) }
        setCancel(true)
    }

    private suspend fun result(result: Any?, bitmapToRecycle: Bitmap?, context: CoroutineContext) {
        // The bitmap is recycled first, so resultHandler receives only result, which may itself be
        // null.
        bitmapToRecycle?.let { recycleSafely(it) }
        // Adding Host.dispatcher to the caller's context switches the dispatcher and keeps the
        // rest of that context.
        withContext(context + Host.dispatcher) {
            resultHandler(result)
        }
    }
}

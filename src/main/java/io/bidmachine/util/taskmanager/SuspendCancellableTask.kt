/*
 * A suspending task run by a CoroutineTaskManager in its coroutine context unless it has been
 * cancelled.
 */
package io.bidmachine.util.taskmanager

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

abstract class SuspendCancellableTask {

    val isCanceled = AtomicBoolean(false)

    abstract suspend fun runTask(context: CoroutineContext)

    open fun setCancel(cancel: Boolean) {
        isCanceled.set(cancel)
    }
}

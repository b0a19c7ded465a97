/*
 * Stand-in for an io.bidmachine class (another SDK of the app, another helper's part; foreign to
 * com.moloco.sdk, kind d): a task whose work is a suspend function, which can be marked
 * cancelled. Run as a plain Runnable, it runs its work to the end on the calling thread.
 */
package io.bidmachine.util.taskmanager

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

abstract class SuspendCancellableTask : Runnable {
    val isCanceled = AtomicBoolean(false)

    abstract suspend fun runTask(context: CoroutineContext)

    fun setCancel(canceled: Boolean) {
        isCanceled.set(canceled)
    }

    override fun run() {
        runBlocking { runTask(EmptyCoroutineContext) }
    }
}

/*
 * A task that runs its work unless it has been cancelled; a task manager runs and cancels it.
 */
package io.bidmachine.util.taskmanager

import java.util.concurrent.atomic.AtomicBoolean

abstract class CancelableTask : Runnable {

    val isCanceled = AtomicBoolean(false)

    abstract fun runTask()

    open fun setCancel(cancel: Boolean) {
        isCanceled.set(cancel)
    }

    override fun run() {
        if (!isCanceled.get()) runTask()
    }
}

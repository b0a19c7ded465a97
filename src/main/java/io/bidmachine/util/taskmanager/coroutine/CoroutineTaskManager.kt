/*
 * Runs tasks as coroutines in its own scope, built from the context it is given, at once or after
 * a delay, and cancels them one by one.
 */
package io.bidmachine.util.taskmanager.coroutine

import com.moloco.sdk.internal.publisher.nativead.parser.AssetLoadLambda
import io.bidmachine.util.taskmanager.CancelableTask
import io.bidmachine.util.taskmanager.SuspendCancellableTask
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoroutineTaskManager(context: CoroutineContext) {

    val scope = CoroutineScope(context)
    private val jobs = ConcurrentHashMap<Any, Job>()

    fun execute(task: Runnable): Job = scope.launch { task.run() }.also { track(task, it) }

    fun execute(task: SuspendCancellableTask): Job =
        scope.launch { if (!task.isCanceled.get()) task.runTask(coroutineContext) }.also { track(task, it) }

    /**
     * Runs the task after delayMs, clearing an earlier cancel first.
     */
    fun scheduleTask(task: CancelableTask, delayMs: Long): Job {
        task.setCancel(false)
        return scope.launch {
            delay(delayMs)
            task.run()
        }.also { track(task, it) }
    }

    /**
     * Runs the task after delayMillis through the shared delayed-task body (AssetLoadLambda's
     * body 5), which releases the task when done.
     */
    @Suppress("UNCHECKED_CAST")
    fun schedule(task: Runnable, delayMillis: Long) {
        jobs[task] = scope.launch(block = AssetLoadLambda(delayMillis, task, this, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun track(task: Any, job: Job) {
        jobs[task] = job
        job.invokeOnCompletion { jobs.remove(task, job) }
    }

    fun cancel(task: CancelableTask, interrupt: Boolean) {
        task.setCancel(true)
        if (interrupt) jobs.remove(task)?.cancel()
    }

    fun cancelTask(task: Runnable) {
        jobs.remove(task)?.cancel()
    }
}

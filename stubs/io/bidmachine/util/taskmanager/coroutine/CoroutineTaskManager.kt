/*
 * Stand-in for an io.bidmachine class (another SDK of the app, another helper's part; foreign to
 * com.moloco.sdk, kind d): runs tasks as coroutines in the given context. schedule starts a task
 * after a delay (the shared delayed-task body, AssetLoadLambda's body 5); cancelTask cancels a
 * task's coroutine and forgets it.
 */
package io.bidmachine.util.taskmanager.coroutine

import com.moloco.sdk.internal.publisher.nativead.parser.AssetLoadLambda
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CoroutineTaskManager(context: CoroutineContext) {
    private val scope = CoroutineScope(context + SupervisorJob())
    private val jobs = ConcurrentHashMap<Runnable, Job>()

    fun schedule(task: Runnable, delayMillis: Long) {
        @Suppress("UNCHECKED_CAST")
        jobs[task] = scope.launch(block = AssetLoadLambda(delayMillis, task, this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun cancelTask(task: Runnable) {
        jobs.remove(task)?.cancel()
    }
}

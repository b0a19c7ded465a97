/*
 * Schedules at most one pending delayed task per key. A LoggingTask is created the first time a
 * key is seen and then reused for that key. When the delay elapses, the task body runs on
 * cpuExecutor.
 */
package io.privonor.wave

import io.privonor.wave.threading.cpuExecutor

internal class KeyedExecutor {

    private val executors = mutableMapOf<String, LoggingTask>()

    fun submit(key: String, delay: Long, task: () -> Unit) {
        // Nothing is scheduled while a task for this key is still queued.
        if (hasPendingTasks(key)) {
            return
        }
        val executors = executors
        (executors[key] ?: LoggingTask().also { executors[key] = it })
            .scheduleAction(delay) {
                cpuExecutor {
                    task()
                }
            }
    }

    private fun hasPendingTasks(key: String): Boolean {
        // A key with no LoggingTask yet, or with an empty queue, counts as free.
        return executors[key]?.queue?.any() == true
    }
}

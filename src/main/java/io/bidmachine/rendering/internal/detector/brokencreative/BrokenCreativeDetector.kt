/*
 * Holds the scheduling state for one repeating CaptureTask that is posted on a lazily created
 * HandlerTaskManager. The running, paused and finished flags decide whether the task may be
 * scheduled again. Every change to task goes through lock, so cancel, reschedule and stop cannot
 * interleave.
 */
package io.bidmachine.rendering.internal.detector.brokencreative

import io.bidmachine.rendering.internal.controller.ElementController
import io.bidmachine.rendering.model.BrokenCreativeDetectorParams
import io.bidmachine.util.taskmanager.handler.HandlerTaskManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.Volatile

class BrokenCreativeDetector(
    val creativeId: Int,
    val name: String,
    val params: BrokenCreativeDetectorParams,
    val callback: ElementController.DetectorCallback
) {

    var task: CaptureTask? = null

    @Volatile
    var lastCheckTime: Long = 0
    val taskManager by lazy { HandlerTaskManager() }
    val listeners = CopyOnWriteArrayList<Any>()
    val isRunning = AtomicBoolean(false)
    val isPaused = AtomicBoolean(false)
    val isFinished = AtomicBoolean(false)

    val lock = Any()

    /**
     * True only while running and neither paused nor finished, and reschedule refuses to schedule
     * otherwise.
     */
    val isActive
        get() = isRunning.get() && !isFinished.get() && !isPaused.get()

    fun cancelTask() = synchronized(lock) {
        task?.apply { taskManager.cancel(this, true) }
        Unit
    }

    /**
     * Cancels any pending run first; if the detector is still active, the same task is scheduled
     * again after params.delay. A null task, an inactive detector or a scheduling exception leaves
     * nothing scheduled.
     */
    fun reschedule() {
        synchronized(lock) {
            cancelTask()
            if (!isActive) return
            task?.apply {
                val delay = params.delay
                try {
                    taskManager.cancel(this, false)
                    taskManager.scheduleTask(this, delay)
                } catch (e: Throwable) {
                    // Scheduling failures are ignored
                }
            }
        }
    }

    /**
     * Clearing isRunning before cancelling makes any reschedule that runs afterwards see an
     * inactive detector.
     */
    fun stop() = synchronized(lock) {
        isRunning.set(false)
        cancelTask()
        task = null
    }
}

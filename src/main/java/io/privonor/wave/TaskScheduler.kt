/*
 * Runs delayed one-shot callbacks and repeating tick callbacks against a virtual clock that moves
 * only while resumed. A single-thread executor fires every 50 ms and posts a tick to the main
 * looper. There advanceClock adds 50 ms and calls every task whose start plus delay has been
 * reached. New tasks are added through main-thread posts. The scheduler starts paused, so nothing
 * elapses until resume, and pause, clearTasks and stop shut the executor down.
 */
package io.privonor.wave

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class TaskScheduler {
    /**
     * A new executor is created on each start, because a shut-down executor cannot be reused.
     */
    private var executor: ScheduledThreadPoolExecutor =
        ScheduledThreadPoolExecutor(1).apply {
            executeExistingDelayedTasksAfterShutdownPolicy = false
            continueExistingPeriodicTasksAfterShutdownPolicy = false
        }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Virtual milliseconds, counted only on ticks while resumed and running. It is never reset, so
     * tasks added after stop or clearTasks start from the current value.
     */
    private var elapsedTime: Long = 0
    private val tickRunnable = Runnable {
        advanceClock()
    }

    private val scheduledTickRunnable = Runnable {
        handler.post(tickRunnable)
    }

    private val tasks = mutableListOf<Task>()
    /**
     * While paused, tasks can still be added and the executor started, but the clock does not
     * advance until resume.
     */
    private var paused = true
    private var running = false

    /**
     * Unlike pause, stop also drops every task, and tick posts still queued on the handler are
     * removed.
     */
    fun stop() {
        tasks.clear()
        handler.removeCallbacks(tickRunnable)
        executor.shutdownNow()
        running = false
    }

    /**
     * Shutting the executor down here means resume must restart it, and startIfNeeded only does so
     * while tasks remain.
     */
    fun pause() {
        if (paused) {
            return
        } else {
            paused = true
            stopExecutor()
        }
    }

    fun resume() {
        if (paused.not()) {
            return
        } else {
            paused = false
            startIfNeeded()
        }
    }

    fun clearTasks() {
        tasks.clear()
        stopExecutor()
    }

    /**
     * The delay runs on the virtual clock from the moment the task is added. For example, delay
     * 120 added at elapsedTime 200 is due at 320, so it fires on the tick that reaches 350.
     */
    fun postOnce(delay: Long, body: () -> Unit) {
        handler.post {
            addOnceTask(body, delay)
        }
    }

    /**
     * The body receives the time since the task was added. With delay 0 added at 0, it is called
     * with 50, then 100, and so on every tick.
     */
    fun postTick(delay: Long = 0L, body: (Long) -> Unit) {
        handler.post {
            addTickTask(body, delay)
        }
    }

    private fun addOnceTask(task: () -> Unit, afterMs: Long) {
        tasks += Task.OnceTask(task, elapsedTime, afterMs)
        startIfNeeded()
    }

    private fun addTickTask(task: (Long) -> Unit, afterMs: Long) {
        tasks += Task.TickTask(task, elapsedTime, afterMs)
        startIfNeeded()
    }

    private fun startIfNeeded() {
        if (running.not() && tasks.isNotEmpty()) {
            startExecutor()
        }
    }

    private fun isRunning() = !paused && running

    private fun startExecutor() {
        executor = ScheduledThreadPoolExecutor(1).apply {
            executeExistingDelayedTasksAfterShutdownPolicy = false
            continueExistingPeriodicTasksAfterShutdownPolicy = false
        }
        executor.scheduleWithFixedDelay(scheduledTickRunnable, 50L, 50L, TimeUnit.MILLISECONDS)
        running = true
    }

    private fun notifyTasks() {
        tasks.toList().forEach {
            // Tasks are never removed here. A fired OnceTask stays in the list and ignores later
            // calls, and a TickTask keeps firing on every tick until clearTasks or stop.
            if (it in tasks && it.start + it.duration <= elapsedTime) {
                it.onElapsed(elapsedTime)
            }
        }
    }

    private fun advanceClock() {
        if (isRunning()) {
            elapsedTime += 50L
            notifyTasks()
        }
    }

    private fun stopExecutor() {
        if (running) {
            handler.removeCallbacks(tickRunnable)
            executor.shutdownNow()
            running = false
        }
    }

    internal sealed class Task(
        val start: Long, val duration: Long
    ) {
        abstract fun onElapsed(elapsedTime: Long)

        class OnceTask(
            private val action: () -> Unit, start: Long, duration: Long
        ) : Task(start, duration) {

            private var fired = false
            override fun onElapsed(elapsedTime: Long) {
                if (fired.not()) {
                    fired = true
                    action()
                }
            }
        }

        class TickTask(
            private val action: (Long) -> Unit, start: Long, duration: Long
        ) : Task(start, duration) {
            override fun onElapsed(elapsedTime: Long) {
                action(elapsedTime - start)
            }
        }
    }

    companion object
}

/*
 * Sends blocks of work to three shared pools held by ThreadPools. Each of cpuExecutor, ioExecutor
 * and uiExecutor comes in three forms: one that submits the block at once through execute, one
 * that passes it to schedule after a delay, and one that returns the pool itself as a LoggingTask.
 * The delay is counted in timeUnit, which defaults to milliseconds.
 */
package io.privonor.wave.threading

import io.privonor.wave.LoggingTask
import io.privonor.wave.ThreadPools
import java.util.concurrent.TimeUnit

internal fun cpuExecutor(block: () -> Unit) {
    ThreadPools.ioPool.execute { block() }
}

/**
 * A call such as cpuExecutor(500) { ... } leaves timeUnit at MILLISECONDS, so the block runs after
 * 500 ms.
 */
internal fun cpuExecutor(
    delay: Long,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    block: () -> Unit
) {
    ThreadPools.ioPool.scheduleAction(delay, timeUnit, block)
}

internal fun ioExecutor(block: () -> Unit) {
    ThreadPools.cpuPool.execute { block() }
}

internal fun ioExecutor(
    delay: Long,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    block: () -> Unit
) {
    ThreadPools.cpuPool.scheduleAction(delay, timeUnit, block)
}

internal fun uiExecutor(block: () -> Unit) {
    ThreadPools.mainPool.execute { block() }
}

internal fun uiExecutor(
    delay: Long,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    block: () -> Unit
) {
    ThreadPools.mainPool.scheduleAction(delay, timeUnit, block)
}

internal fun cpuExecutor(): LoggingTask = ThreadPools.ioPool

internal fun ioExecutor(): LoggingTask = ThreadPools.cpuPool

internal fun uiExecutor(): LoggingTask = ThreadPools.mainPool

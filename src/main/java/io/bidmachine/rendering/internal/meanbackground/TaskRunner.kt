/*
 * Runs a named piece of background work and logs how long it took.
 */
package io.bidmachine.rendering.internal.meanbackground

import io.bidmachine.util.log.LoggerInstance

internal class TaskRunner(private val logger: LoggerInstance) {

    suspend fun <T> run(name: String, block: suspend () -> T): T {
        val start = System.currentTimeMillis()
        return block().also { logger.d("TaskRunner") { "$name took ${System.currentTimeMillis() - start} ms" } }
    }
}

/*
 * Lazily creates three shared LoggingTask pools on first use; cpuPool is sized to the processor
 * count.
 */
package io.privonor.wave

object ThreadPools {
    val ioPool by lazy {
        LoggingTask()
    }

    val cpuPool by lazy {
        LoggingTask(Runtime.getRuntime().availableProcessors())
    }

    val mainPool: LoggingTask by lazy {
        MainDispatcher()
    }
}

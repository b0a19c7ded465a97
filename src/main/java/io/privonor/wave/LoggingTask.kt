/*
 * Executor base class whose task errors go to one shared handler that prints the stack trace and
 * reports the error to CrashReporter at ERROR severity.
 */
package io.privonor.wave

open class LoggingTask(threads: Int = 1, reportErrors: Boolean = true) : ReportingScheduledExecutor(threads, reportErrors, DefaultErrorHandler) {

    private object DefaultErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            error.printStackTrace()
            CrashReporter.INSTANCE.logException(error, "UNCAUGHT_EXCEPTION", LogSeverity.ERROR)
        }
    }
}

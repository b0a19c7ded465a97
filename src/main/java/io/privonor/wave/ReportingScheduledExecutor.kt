/*
 * Runs scheduled work on a thread pool and, when reportErrors is set, passes failures of finished
 * tasks to errorHandler. Tasks enter through scheduleAction and the pool wraps them in futures.
 * afterExecute then inspects each finished task through reportFailure to pull out the exception
 * its future captured. close shuts the pool down and waits without a time limit, which lets the
 * pool be used in use blocks.
 */
package io.privonor.wave

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * A scheduled thread pool that automatically reports future errors.
 *
 * @property errorHandler of type Function1<Throwable, Unit>  A function that handles any errors that occur during execution.
 */
public abstract class ReportingScheduledExecutor protected constructor(
    corePoolSize: Int,
    private val reportErrors: Boolean,
    val errorHandler: (Throwable) -> Unit
) : ScheduledThreadPoolExecutor(corePoolSize), AutoCloseable {
    /**
     * Shuts this pool down and blocks until it has terminated. If the waiting thread is interrupted,
     * the pool is forced down with [shutdownNow] and the interrupt status is restored afterwards.
     */
    final override fun close() {
        if (this !== ForkJoinPool.commonPool()) {
            var terminated = isTerminated
            if (!terminated) {
                // Graceful shutdown of the stored thread pool...
                shutdown()

                var interrupted = false
                // Waits in one-day chunks until the pool terminates; an interrupt does not end the
                // wait, so close returns only after termination.
                while (!terminated) {
                    try {
                        terminated = awaitTermination(1, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        // shutdownNow is issued only on the first interrupt; later interrupts just
                        // resume waiting.
                        if (!interrupted) {
                            // It wasn't possible to gracefully stop the stored thread pool.
                            // Forcing strategy will try to stop the thread pool
                            shutdownNow()

                            interrupted = true
                        }
                    }
                }

                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    public final override fun afterExecute(runnable: Runnable, throwable: Throwable?) {
        super.afterExecute(runnable, throwable)
        // Tasks run by this pool are futures that capture their own exceptions, so throwable is
        // usually null here and reportFailure reads the error from the future instead.
        if (reportErrors) {
            reportFailure(runnable, throwable)
        }
    }

    open fun scheduleAction(
        delay: Long,
        unit: TimeUnit = TimeUnit.MILLISECONDS,
        action: () -> Unit
    ) {
        // The returned future is dropped, so a scheduled action cannot be cancelled through this
        // call; if action throws, the exception reaches afterExecute through that future.
        super.schedule({ action() }, delay, unit)
    }

    private fun reportFailure(runnable: Runnable, throwable: Throwable?) {
        val throwableError = throwable
            ?: if (runnable is Future<*>) {
            try {
                // Only completed futures are inspected, so get returns or throws at once rather
                // than blocking; an unfinished future yields null.
                if (runnable.isDone) {
                    runnable.get()
                    null
                } else {
                    null
                }
            } catch (e: CancellationException) {
                e
            } catch (e: ExecutionException) {
                // For example, an action throwing IllegalStateException arrives as an
                // ExecutionException and errorHandler receives the IllegalStateException; a null
                // cause reports nothing.
                e.cause
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                null
            }
        } else {
            null
        }
        if (throwableError != null) {
            errorHandler(throwableError)
        }
    }
}

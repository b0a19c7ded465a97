/*
 * Wraps a Wire gRPC call so it can run blocking or asynchronously, with an optional retrying
 * variant that uses exponential backoff. create returns the plain variant, and withRetry builds a
 * retrying one around the same target and call. Asynchronous work runs on the I/O executor, and
 * every callback is delivered through the CPU executor.
 */
package io.privonor.wave

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcException
import com.squareup.wire.GrpcStatus
import io.privonor.wave.threading.cpuExecutor
import io.privonor.wave.threading.ioExecutor
import java.io.IOException
import kotlin.math.pow

/**
 * The service interface which wraps the [GrpcCall] of `Wire`.
 *
 * Use [create] to create calls.
 *
 * To call the network request asynchronously, use [enqueue]. For blocking requests use [execute]. Use [withRetry] to
 * retry requests. In case of an exception, the request will be retried under certain circumstances.
 *
 * When the service is configured to use a retry strategy, you can still call [enqueue] and [execute] on the returned
 * service instance. To disable the retry strategy just call [enqueue] or [execute] on the [AdmGrpcService] returned
 * by the factory method [AdmGrpcService.create].
 *
 * @param target the target to use on [GrpcCall] to communicate with the gRPC server.
 * @param call the actual call to use.
 */
sealed class AdmGrpcService<S : Any, R : Any>(
  private val target: S,
  private val call: GrpcCall<S, R>,
) {

  // Retries any exception that is not a gRPC exception with status OK.
  private val retryPredicate: (Exception) -> Boolean = { (it as? GrpcException)?.grpcStatus?.run { this != GrpcStatus.OK } ?: true }

  /**
   * retryCount is how many retries may follow the first attempt, and baseDelay is the starting
   * delay that backoffDelay doubles on each attempt.
   */
  internal data class RetryConfig(
    val retryCount: Int,
    val baseDelay: Long,
    val predicate: (Exception) -> Boolean,
  )

  /**
   * A GrpcCall can run only once, so an already executed call is cloned, which lets enqueue and
   * each retry call execute again.
   */
  fun execute(): R {
    return (if (call.isExecuted()) call.clone() else call).executeBlocking(target)
  }

  /**
   * The returned service shares this one's target and call, so this instance can still be used
   * without retries.
   */
  @JvmOverloads
  fun withRetry(
    retryCount: Int = 3,
    baseDelay: Long = 1000,
    predicate: (Exception) -> Boolean = retryPredicate,
  ): AdmGrpcService<S, R> = RetryCall(target, call, RetryConfig(retryCount, baseDelay, predicate))

  abstract fun enqueue(onSuccess: (R) -> Unit = {}, onError: (Exception) -> Unit = {})

  private class BlockingCall<S : Any, R : Any>(target: S, call: GrpcCall<S, R>) : AdmGrpcService<S, R>(target, call) {

    override fun enqueue(
      onSuccess: (R) -> Unit,
      onError: (Exception) -> Unit,
    ) {
      // Only IOException is caught, and the result or the error is handed to the callbacks on the
      // CPU executor.
      ioExecutor {
        try {
          val result = execute()
          cpuExecutor { onSuccess(result) }
        } catch (e: IOException) {
          cpuExecutor { onError(e) }
        }
      }
    }
  }

  private class RetryCall<S : Any, R : Any>(
    target: S,
    call: GrpcCall<S, R>,
    private val config: RetryConfig,
  ) : AdmGrpcService<S, R>(target, call) {

    /**
     * attempt counts from 0, so with retryCount 3 attempts 0, 1 and 2 may retry, giving at most
     * four executions.
     */
    private fun shouldRetry(e: Exception, retryAttempt: Int): Boolean {
      return retryAttempt < config.retryCount && config.predicate(e)
    }

    /**
     * With baseDelay 1000, retry 0 gives 1000 and retry 2 gives 4000, while retry 4 gives 16000,
     * which is capped to 10000.
     */
    private fun backoffDelay(retry: Int, baseDelay: Long): Long {
      val t = baseDelay * 2.toDouble().pow(retry).toLong()
      return if (t > 10_000) 10_000 else t
    }

    override fun enqueue(
      onSuccess: (R) -> Unit,
      onError: (Exception) -> Unit,
    ) {
      scheduleAttempt(onSuccess, onError)
    }

    private fun scheduleAttempt(
      onSuccess: (R) -> Unit,
      onError: (Exception) -> Unit,
      attempt: Int = 0,
    ) {
      ioExecutor {
        try {
          val result = execute()
          cpuExecutor { onSuccess(result) }
        } catch (e: IOException) {
          // The retry decision runs on the CPU executor, where the next attempt is delayed before
          // scheduleAttempt moves back onto the I/O executor.
          cpuExecutor {
            if (shouldRetry(e, attempt)) {
              val delay = backoffDelay(attempt, config.baseDelay)
              cpuExecutor(delay = delay) {
                scheduleAttempt(onSuccess, onError, attempt + 1)
              }
            } else {
              onError(e)
            }
          }
        }
      }
    }

    companion object
  }

  companion object {
    /**
     * Create a new [AdmGrpcService].
     */
    fun <S : Any, R : Any> create(target: S, call: GrpcCall<S, R>): AdmGrpcService<S, R> = BlockingCall(target, call)
  }
}

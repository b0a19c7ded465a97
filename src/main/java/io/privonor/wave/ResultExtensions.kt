/*
 * Helpers for kotlin.Result. mapFailure replaces the exception of a failed result and leaves a
 * successful result as it is; for example, failure(IOException) mapped with ::WrapperError gives
 * failure(WrapperError(IOException)).
 */
package io.privonor.wave

inline fun <T> Result<T>.mapFailure(transform: (Throwable) -> Throwable): Result<T> =
    exceptionOrNull()?.let { Result.failure(transform(it)) } ?: this

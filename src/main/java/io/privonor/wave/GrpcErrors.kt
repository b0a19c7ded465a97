/*
 * Decides whether an exception, or any exception in its cause chain, reports the gRPC INTERNAL
 * status. It recognises Wire's GrpcException by its status, and plain IOExceptions by the status
 * text in their message. If neither matches, it repeats the check on the cause until the chain
 * ends.
 */
package io.privonor.wave

import com.squareup.wire.GrpcException
import com.squareup.wire.GrpcStatus
import java.io.IOException

abstract class GrpcErrors {

    companion object {
        /**
         * Checks if the given exception or any of its causes represent a gRPC `INTERNAL` error.
         *
         * This method traverses the exception chain to find a gRPC error, specifically checking for
         * [GrpcStatus.INTERNAL]. It handles both gRPC-specific exceptions and generic Java exceptions.
         *
         * @param E The type of the exception to check, which must extend [Exception].
         * @param e The exception to check for a gRPC internal error.
         * @return `true` if the exception or any of its causes represent a gRPC `INTERNAL` error,
         *         `false` otherwise.
         *
         * @sample
         * ```
         * val exception = GrpcException(GrpcStatus.INTERNAL)
         * val isInternal = GrpcErrors.isGrpcInternalError(exception) // Returns: true
         *
         * val ioException = IOException("io exception", cause = GrpcException(GrpcStatus.INTERNAL))
         * val isInternal = GrpcErrors.isGrpcInternalError(ioException) // Returns: true
         *
         * val otherException = IllegalStateException("other category exception", cause = IOException("not gRPC"))
         * val isInternal = GrpcErrors.isGrpcInternalError(otherException) // Returns: false
         * ```
         */
        fun <E> isGrpcInternalError(e: E): Boolean where E : Exception {
            if (e is GrpcException && e.grpcStatus == GrpcStatus.INTERNAL) return true
            // Covers transport errors that carry the status only in their text; INTERNAL is code
            // 13, so a message containing "grpc-status=13" matches.
            if (e is IOException
                && e.message?.contains("grpc-status=${GrpcStatus.INTERNAL.code}") == true
            ) {
                return true
            }

            val cause = e.cause
            // Recursion goes one level per cause; a cause that is a Throwable but not an
            // Exception, such as an Error, ends the search with false.
            if (cause is Exception) return isGrpcInternalError(cause)

            return false
        }
    }
}

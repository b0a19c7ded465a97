/*
 * The outcome of a parse or load step: a value on success, or the failure's description.
 */
package com.moloco.sdk.internal

sealed class ExpiryParseResult<out S, out F> {
    data class ExpiryParseSuccess<out S>(val value: S) : ExpiryParseResult<S, Nothing>()

    data class ExpiryParseFailure<out F>(val value: F) : ExpiryParseResult<Nothing, F>()
}

/*
 * An error as the SDK passes it on: a message and a numeric code.
 */
package com.moloco.sdk.internal

data class ErrorInfo(val message: String, val code: Int)

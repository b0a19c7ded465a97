/*
 * Defines the failures an adapter initialization can report, with an optional numeric code
 * alongside the message and cause.
 */
package io.privonor.wave.mediation.adapter.init

open class AdapterInitializationException(
    message: String,
    cause: Throwable? = null,
    val code: Int? = null
) : Exception(message, cause) {

    /**
     * Timeout and NotImplemented are single shared instances, so callers can compare them by
     * identity.
     */
    data object Timeout : AdapterInitializationException(message = "WaveTimeout")
    data object NotImplemented : AdapterInitializationException(message = "AdapterNotImplemented")
    class InvalidConfig(message: String) : AdapterInitializationException(message)
}

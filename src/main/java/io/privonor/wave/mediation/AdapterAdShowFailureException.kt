/*
 * Failures an adapter reports when showing an ad, with AdNotAvailable defaulting its message.
 */
package io.privonor.wave.mediation

open class AdapterAdShowFailureException(
    message: String,
    cause: Throwable? = null,
    val code: Int? = null,
) : Exception(message, cause) {
    class AdNotAvailable(message: String = "AdNotAvailable") :
        AdapterAdShowFailureException(message)
}

/*
 * Failures an adapter reports when loading an ad, with an optional numeric code; fixed cases are
 * singleton data objects, while a bad config carries its own message.
 */
package io.privonor.wave.mediation

open class AdapterAdLoadFailureException(
    message: String,
    cause: Throwable? = null,
    val code: Int? = null,
) :
    Exception(message, cause) {
    data object InvalidAdapter :
        AdapterAdLoadFailureException(message = "Invalid load config type was received in adapter")

    data object Timeout : AdapterAdLoadFailureException("WaveTimeout")

    class InvalidConfig(message: String) : AdapterAdLoadFailureException(message)
}

/*
 * Failure reported to bid-info listeners, carrying an optional numeric code, with shared singleton
 * instances for the timeout and unavailable-adapter cases.
 */
package io.privonor.wave.mediation.adapter

public open class AdapterBidInfoFailureException(
    message: String,
    cause: Throwable? = null,
    public val code: Int? = null,
) : Exception(message, cause) {

    public data object Timeout : AdapterBidInfoFailureException(message = "WaveTimeout")

    public data object AdapterNotAvailable :
        AdapterBidInfoFailureException(message = "AdapterNotAvailable")
}

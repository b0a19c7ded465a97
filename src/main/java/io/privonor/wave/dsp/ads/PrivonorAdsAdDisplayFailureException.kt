/*
 * Defines the errors a fullscreen ad reports when it is shown. Each is a fixed subclass carrying a
 * numeric code, a string code and a description, with numbers 4 to 7 used here. Only ShowError can
 * wrap a cause, and its constructor is internal to the module.
 */
package io.privonor.wave.dsp.ads

public open class PrivonorAdsAdDisplayFailureException(
    codeNumber: Int,
    code: String,
    description: String,
    cause: Throwable? = null,
) : PrivonorAdsException(codeNumber, code, description, cause) {

    /**
     * Shares number 7 and NETWORK_ERROR with the load-side ConnectionError, so codeNumber alone
     * does not tell a load failure from a display failure.
     */
    public class ConnectionError :
        PrivonorAdsAdDisplayFailureException(
            7,
            "NETWORK_ERROR",
            "Request cannot be processed because of network issues. Try again when network" +
                " connectivity is available.",
            null,
        )

    public class ShowError @JvmOverloads internal constructor(
        cause: Throwable? = null,
    ) : PrivonorAdsAdDisplayFailureException(
        5,
        "AD_UNABLE_TO_SHOW",
        "The loaded ad cannot be shown. Make another request with a new bid token.",
        cause,
    )

    public class NotAvailable :
        PrivonorAdsAdDisplayFailureException(
            6,
            "AD_NOT_LOADED",
            "The ad should be loaded before it can be shown. Try again after loading.",
            null,
        )

    public class AdExpired :
        PrivonorAdsAdDisplayFailureException(
            4,
            "AD_EXPIRED",
            "The ad in the cache has expired and can no longer be shown. Make another request" +
                " with a new bid token.",
            null,
        )
}

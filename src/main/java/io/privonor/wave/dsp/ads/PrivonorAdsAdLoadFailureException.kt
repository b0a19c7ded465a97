/*
 * Defines the errors a load can fail with, each subclass fixing its number, string code and
 * description. LoadError is open and takes defaulted arguments, so the two mismatch errors reuse
 * it with their own numbers, 8 and 9. As a result, a handler for LoadError also catches them.
 * RetrievalError always needs a cause, while the other errors pass null.
 */
package io.privonor.wave.dsp.ads

public open class PrivonorAdsAdLoadFailureException(
    codeNumber: Int,
    code: String,
    description: String,
    cause: Throwable? = null,
) : PrivonorAdsException(codeNumber, code, description, cause) {

    public class RetrievalError internal constructor(
        cause: Throwable,
    ) : PrivonorAdsAdLoadFailureException(
        2,
        "SERVER_ERROR",
        "Internal server error.",
        cause,
    )

    public open class LoadError @JvmOverloads internal constructor(
        codeNumber: Int = 3,
        code: String = "AD_UNABLE_TO_LOAD",
        description: String =
            "The received ad cannot be loaded. Make another request with a new bid token.",
        cause: Throwable? = null,
    ) : PrivonorAdsAdLoadFailureException(codeNumber, code, description, cause)

    public class PlacementTypeMismatch :
        LoadError(
            8,
            "PLACEMENT_TYPE_MISMATCH",
            "The passed ad token was loaded for a different placement type." +
                " Make sure the ad token's placement type corresponds to the load method.",
            null,
        )

    public class PlacementIdMismatch :
        LoadError(
            9,
            "PLACEMENT_ID_MISMATCH",
            "The passed ad token was loaded for a different placement id." +
                " Make sure the ad token's placement id matches the placement id in the argument.",
            null,
        )

    public class NotInitialized :
        PrivonorAdsAdLoadFailureException(
            1,
            "PRIVONOR_ADS_NOT_INITIALIZED",
            "Privonor Ads SDK is not initialized. Initialize Privonor Ads SDK before loading an ad.",
            null,
        )

    public class ConnectionError :
        PrivonorAdsAdLoadFailureException(
            7,
            "NETWORK_ERROR",
            "Request cannot be processed because of network issues. Try again when network connectivity is available.",
            null,
        )
}

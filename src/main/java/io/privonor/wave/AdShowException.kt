/*
 * Why a fullscreen ad could not be shown: no connection, the ad expired, no such ad, or the ad
 * screen failed once started.
 */
package io.privonor.wave

sealed class AdShowException(message: String) : Exception(message) {
    object ConnectionError : AdShowException("No internet connection")

    object AdExpired : AdShowException("The ad has expired")

    object NotAvailable : AdShowException("The ad is not available")

    object ShowError : AdShowException("The ad failed to show")
}

/*
 * Hears a banner placement: loaded, shown, failed, dismissed.
 */
package io.privonor.wave.sdk.banner

interface PrivonorBannerAdListener {
    fun onBannerAdLoaded()

    fun onBannerAdShown()

    fun onBannerAdLoadFailed(error: Exception)

    fun onBannerAdDismissed()
}

/*
 * Hears a loaded fullscreen ad's show on the UI thread: displayed, failed to display (with the
 * public display error), clicked, closed.
 */
package io.privonor.wave.dsp.ads

public interface PrivonorAdsFullscreenAdListener {
    public fun onAdDisplayed()

    public fun onAdDisplayFailed(error: PrivonorAdsAdDisplayFailureException)

    public fun onAdClicked()

    public fun onAdClosed()
}

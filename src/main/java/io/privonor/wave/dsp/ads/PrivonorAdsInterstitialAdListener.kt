/*
 * Hears an interstitial's show; the fullscreen callbacks are all it gets.
 */
package io.privonor.wave.dsp.ads

public interface PrivonorAdsInterstitialAdListener : PrivonorAdsFullscreenAdListener

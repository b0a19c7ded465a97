/*
 * Load listener of the facade's fullscreen load calls. It declares no callback, so a load tells
 * it nothing; the game asks isInterstitialAdAvailable / isRewardedAdAvailable.
 */
package io.privonor.wave.sdk

interface PrivonorAdListener

/*
 * Told once the SDK has started through PrivonorAds.initialize (on the UI thread), as the
 * initialization listener of the static facade is.
 */
package io.privonor.wave.dsp.ads

import io.privonor.wave.sdk.PrivonorInitializationListener

fun interface PrivonorAdsInitializationListener : PrivonorInitializationListener

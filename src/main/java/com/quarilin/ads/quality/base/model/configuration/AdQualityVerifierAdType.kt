/*
 * Ad formats the quality verifier can be configured for, internal to the module.
 */
package com.quarilin.ads.quality.base.model.configuration

internal enum class AdQualityVerifierAdType {
    BANNER, INTERSTITIAL, REWARDED, NATIVE
}

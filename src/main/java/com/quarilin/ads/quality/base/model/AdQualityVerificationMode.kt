/*
 * Two verification modes: a fast one and a long one.
 */
package com.quarilin.ads.quality.base.model

public enum class AdQualityVerificationMode {

    FAST_VERIFICATION,

    LONG_VERIFICATION,
}

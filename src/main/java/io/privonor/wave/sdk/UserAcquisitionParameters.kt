/*
 * Carries optional acquisition fields that are all nullable and default to null. At construction
 * it also stores installedAt as epoch milliseconds in installedAtMilli, which becomes 0 when
 * installedAt is null.
 */
package io.privonor.wave.sdk

import java.util.Date

/**
 @param network Network managed campaign/marketing parameters
 @param channel Channel managed campaign/marketing parameters
 @param subId Sub publisher managed campaign/marketing parameters
 @param installedAt Installed-at time managed campaign/marketing parameters
 */
public data class UserAcquisitionParameters
@JvmOverloads constructor(
    public val network: String? = null,
    public val channel: String? = null,
    public val subId: String? = null,
    public val installedAt: Date? = null,
) {

    /**
     * @suppress
     */
    internal val installedAtMilli: Long = installedAt?.time ?: 0L
}

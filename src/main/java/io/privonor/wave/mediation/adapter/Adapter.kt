/*
 * Common base for every ad-type adapter, exposing its ad type and an availability check by id.
 */
package io.privonor.wave.mediation.adapter

import io.privonor.wave.ad.AdType

public sealed class Adapter {
    public abstract val type: AdType

    public abstract fun isAdAvailable(id: String): Boolean
}

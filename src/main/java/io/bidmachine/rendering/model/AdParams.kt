/*
 * An adaptive-rendering ad as the rendering engine takes it: cache type, phases in order,
 * visibility settings, default phase, orientation, background and custom params.
 */
package io.bidmachine.rendering.model

data class AdParams(
    val cacheType: CacheType,
    val phases: List<AdPhaseParams>,
    val visibilityParams: VisibilityParams,
    val defaultPhase: AdPhaseParams?,
    val orientation: Orientation?,
    val background: Background?,
    val customParams: Map<String, String>
)

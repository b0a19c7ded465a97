/*
 * Holds the minimum content dimension, 35 px by default, and the Scaler used to sample content.
 */
package io.bidmachine.rendering.internal.meanbackground

internal data class ContentSamplingConfig(
    val minContentDimensionPx: Int = 35,
    val samplingStrategy: Scaler
) {
    override fun toString() =
        "Config(minContentDimensionPx=$minContentDimensionPx, samplingStrategy=$samplingStrategy)"
}

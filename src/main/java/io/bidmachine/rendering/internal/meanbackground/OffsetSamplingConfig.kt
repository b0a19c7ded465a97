/*
 * Groups the maximum offset and maximum sample size, both in pixels, with the Scaler used for
 * offset sampling.
 */
package io.bidmachine.rendering.internal.meanbackground

internal data class OffsetSamplingConfig(
    val maxOffsetPx: Int,
    val maxSampleSizePx: Int,
    val samplingStrategy: Scaler
) {
    override fun toString() =
        "Config(maxOffsetPx=$maxOffsetPx, maxSampleSizePx=$maxSampleSizePx, samplingStrategy=$samplingStrategy)"
}

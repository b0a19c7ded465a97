/*
 * Holds the fallback color, the maximum capture dimension and the sample step bounds in pixels.
 * BitmapPixels is the default sampling strategy, and toString names its output Config.
 */
package io.bidmachine.rendering.internal.meanbackground

internal data class ColorSamplingConfig(
    val defaultColor: Int,
    val maxDimensionPx: Int,
    val minSampleStepPx: Int,
    val maxSampleStepPx: Int,
    val samplingStrategy: BitmapPixels = BitmapPixels.instance
) {
    override fun toString() =
        "Config(defaultColor=$defaultColor, maxDimensionPx=$maxDimensionPx, minSampleStepPx=$minSampleStepPx, maxSampleStepPx=$maxSampleStepPx, samplingStrategy=$samplingStrategy)"
}

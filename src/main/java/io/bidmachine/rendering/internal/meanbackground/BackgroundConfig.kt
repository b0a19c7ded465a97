/*
 * Supplies default tuning for background sampling: the capture dimension range, offset and sample
 * size limits, the sample step range and the detector thresholds.
 */
package io.bidmachine.rendering.internal.meanbackground

internal data class BackgroundConfig(
    val dimensionsRangePx: IntRange = 200..512,
    val maxOffsetPx: Int = 5,
    val maxSampleSizePx: Int = 25,
    val sampleStepRangePx: IntRange = 1..8,
    val detectorAlphaThreshold: Float = 0.01f,
    val detectorTolerance: Float = 0.02f,
    val detectorBrightnessThreshold: Float = 0.04f
) {
    /**
     * ServiceFactory reads dimensionsRangePx, so the default 200..512 becomes
     * BitmapCapturer.SampleRange(200, 512). toString labels its output Config.
     */
    override fun toString() =
        "Config(dimensionsRangePx=$dimensionsRangePx, maxOffsetPx=$maxOffsetPx, maxSampleSizePx=$maxSampleSizePx, sampleStepRangePx=$sampleStepRangePx, detectorAlphaThreshold=$detectorAlphaThreshold, detectorTolerance=$detectorTolerance, detectorBrightnessThreshold=$detectorBrightnessThreshold)"
}

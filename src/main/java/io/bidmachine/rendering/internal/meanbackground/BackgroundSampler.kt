/*
 * What the mean-colour extraction samples with: the detector's thresholds (alpha below which a
 * pixel is left out) and the sampling settings.
 */
package io.bidmachine.rendering.internal.meanbackground

internal class BackgroundSampler(
    val detectorConfig: ColorDetectorConfig,
    val samplingConfig: ColorSamplingConfig
)

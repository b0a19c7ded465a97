/*
 * Carries an optional background color, which may be null, and alpha, tolerance and brightness
 * thresholds. toString prints them under the name Config.
 */
package io.bidmachine.rendering.internal.meanbackground

internal data class ColorDetectorConfig(
    val backgroundColor: Int?,
    val alphaThreshold: Float,
    val tolerance: Float,
    val brightnessThreshold: Float
) {
    override fun toString() =
        "Config(backgroundColor=$backgroundColor, alphaThreshold=$alphaThreshold, tolerance=$tolerance, brightnessThreshold=$brightnessThreshold)"
}

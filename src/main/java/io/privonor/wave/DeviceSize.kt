/*
 * A screen or view size in pixels, and its orientation (portrait when it is at least as tall as
 * it is wide).
 */
package io.privonor.wave

data class DeviceSize(val width: Int = 0, val height: Int = 0) {
    fun isPortrait(): Boolean = height >= width

    fun getAspectRatio(): Double = if (height == 0) 0.0 else width.toDouble() / height

    fun asPortrait(): DeviceSize = if (isPortrait()) this else DeviceSize(height, width)

    fun asLandscape(): DeviceSize = if (isPortrait()) DeviceSize(height, width) else this
}

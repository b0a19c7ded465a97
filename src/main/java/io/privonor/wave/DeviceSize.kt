/*
 * A width and height in pixels (a screen, a video surface, a media file's frame), with the
 * orientation and aspect-ratio reads that media selection and activity orientation use.
 */
package io.privonor.wave

data class DeviceSize(val width: Int = 0, val height: Int = 0) {
    /** Taller than wide; a square counts as landscape. */
    fun isPortrait(): Boolean = height > width

    /** Width over height, 0 for an empty size. */
    val aspectRatio: Double get() = if (height == 0) 0.0 else width.toDouble() / height

    fun asPortrait(): DeviceSize = if (isPortrait()) this else DeviceSize(height, width)

    fun asLandscape(): DeviceSize = if (isPortrait()) DeviceSize(height, width) else this
}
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

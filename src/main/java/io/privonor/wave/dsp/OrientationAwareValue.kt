/*
 * Holds an optional value for each screen orientation and picks one for a device, falling back to
 * the other orientation's value.
 */
package io.privonor.wave.dsp

import io.privonor.wave.DeviceSize
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrientationAwareValue<T>(
    val portrait: T?,
    val landscape: T?,
) {

    // Falls back to the other orientation's value when the requested one is missing
    fun forOrientation(isPortrait: Boolean): T? =
        if (isPortrait) portrait ?: landscape else landscape ?: portrait

    /**
     * Returns null only when both values are null.
     */
    fun forDevice(deviceSize: DeviceSize): T? = forOrientation(deviceSize.isPortrait())
}

/*
 * The tags that traced device-info reads carry in the log.
 */
package io.privonor.wave

internal object TraceTags {
    private val DEVICE_INFO = QualifiedName("DeviceInfo", null)

    fun deviceInfo(): QualifiedName = DEVICE_INFO
}

/*
 * Process-wide nullable overrides for device attributes such as carrier, model, screen, language,
 * OS version and IP, each stored through EmptyDelegate, plus a connectivity check.
 */
package io.privonor.wave

object CustomDeviceSettings {
    var customCarrier: String? by EmptyDelegate()
    var customDeviceModel: String? by EmptyDelegate()
    var customDeviceSize: DeviceSize? by EmptyDelegate()
    var customLanguage: String? by EmptyDelegate()
    var customOSVersion: String? by EmptyDelegate()
    var customScreenPPI: Int? by EmptyDelegate()
    var testUser: Boolean? by EmptyDelegate()
    var isTablet: Boolean? by EmptyDelegate()
    var customIP: String? by EmptyDelegate()

    /**
     * True only when NetworkStatus reports at least one entry.
     */
    fun hasConnection(): Boolean = NetworkStatus.count() > 0
}

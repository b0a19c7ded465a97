/*
 * Models the device's connection kind as a closed hierarchy, with mobile links carrying a
 * generation that may be UNKNOWN.
 */
package io.privonor.wave

/**
 * Type of the device's network connection.
 */
sealed class NetworkType {
    data class Mobile(val generation: Generation) : NetworkType() {
        enum class Generation {
            UNKNOWN,
            TWO,
            THREE,
            FOUR,
            FIVE
        }
    }

    data object Wifi : NetworkType()
    data object Ethernet : NetworkType()
    data object Unknown : NetworkType()
}
